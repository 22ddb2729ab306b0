package app.dogo.com.dogo_android.util.extensionfunction

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** True when some part of [child] lies inside this scrolling container's visible bounds. */
fun ViewGroup.isChildVisible(child: View): Boolean {
    val bounds = Rect()
    getHitRect(bounds)
    return child.getLocalVisibleRect(bounds)
}
