package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The pairs of shown texts (buttons too) and [others] under [root] that lie on one another on screen: empty when each has its own place. */
fun overlaps(root: View, vararg others: View): List<Pair<View, View>> {
    val views = mutableListOf<View>()
    fun walk(v: View) {
        if (v.isShown && v is TextView && v.width > 0 && v.height > 0) views += v
        if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
    }
    walk(root)
    views += others.filter { it.isShown }
    fun View.bounds() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
    return views.indices.flatMap { i -> (i + 1 until views.size).map { views[i] to views[it] } }
        .filter { (a, b) -> Rect.intersects(a.bounds(), b.bounds()) }
}

/** A dialog's window is wide enough to read: at least 250 dp. */
fun wideEnough(dialog: android.app.Dialog) = dialog.window!!.decorView.let { it.width >= 250 * it.resources.displayMetrics.density }
