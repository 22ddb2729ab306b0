package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible, non-blank texts (buttons included) under [root], each with its laid-out bounds in the window. */
fun shownTextBounds(root: View): List<Pair<String, Rect>> {
    if (!root.isShown) return emptyList()
    val own = if (root is TextView && root.text.isNotBlank() && root.width > 0 && root.height > 0) {
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        listOf(root.text.toString() to Rect(at[0], at[1], at[0] + root.width, at[1] + root.height))
    } else emptyList()
    return own + if (root is ViewGroup) (0 until root.childCount).flatMap { shownTextBounds(root.getChildAt(it)) } else emptyList()
}

/** The pairs of visible texts under [root] that lie on one another (none when every text has its own place). */
fun overlappingTexts(root: View): List<Pair<String, String>> {
    val texts = shownTextBounds(root)
    return texts.indices.flatMap { i -> (i + 1 until texts.size).filter { Rect.intersects(texts[i].second, texts[it].second) }.map { texts[i].first to texts[it].first } }
}
