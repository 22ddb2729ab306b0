package device

import android.graphics.Rect
import android.view.View
import android.widget.TextView

/** The pairs of shown texts (buttons too) and [others] under [root] that lie on one another on screen: empty when each has its own place. */
fun overlaps(root: View, vararg others: View): List<Pair<View, View>> {
    val views = shownViews(root).filter { it is TextView && it.width > 0 && it.height > 0 } + others.filter { it.isShown }
    return views.indices.flatMap { i -> (i + 1 until views.size).map { views[i] to views[it] } }
        .filter { (a, b) -> Rect.intersects(screenBounds(a), screenBounds(b)) }
}

/** A dialog's window is wide enough to read: at least 250 dp. */
fun wideEnough(dialog: android.app.Dialog) = dialog.window!!.decorView.let { it.width >= 250 * it.resources.displayMetrics.density }
