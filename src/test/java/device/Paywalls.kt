package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts under [root] that a user sees (shown, with words, not scrolled or clipped away), with their bounds on screen. */
fun visibleTexts(root: View): List<Pair<String, Rect>> = when {
    !root.isShown -> emptyList()
    root is TextView -> Rect().takeIf { root.text.isNotBlank() && root.getGlobalVisibleRect(it) }?.let { listOf(root.text.toString() to it) }.orEmpty()
    root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
    else -> emptyList()
}

/** The pairs of visible texts under [root] that lie on one another. */
fun overlappingTexts(root: View): List<Pair<String, String>> = visibleTexts(root).let { texts ->
    texts.flatMapIndexed { i, (a, ra) -> texts.drop(i + 1).filter { (_, rb) -> Rect.intersects(ra, rb) }.map { a to it.first } }
}
