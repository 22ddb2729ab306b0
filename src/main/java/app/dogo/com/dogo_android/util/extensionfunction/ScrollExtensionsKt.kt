package app.dogo.com.dogo_android.util.extensionfunction

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2

/** True when some part of [child] lies inside this scrolling container's visible bounds. */
fun ViewGroup.isChildVisible(child: View): Boolean {
    val bounds = Rect()
    getHitRect(bounds)
    return child.getLocalVisibleRect(bounds)
}

/** Sets a trick details pager up as it first shows: at its first page, with one page kept beside it. */
fun ViewPager2.configure() {
    currentItem = 0
    offscreenPageLimit = 1
}
