package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown views under [root] (itself included), in drawing order. */
fun shownViews(root: View): List<View> {
    if (!root.isShown) return emptyList()
    return listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownViews(group.getChildAt(it)) } } ?: emptyList())
}

/** The shown view under [root] whose text is [text]. */
fun shownText(root: View, text: String): TextView =
    shownViews(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
        ?: error("no \"$text\" among ${shownViews(root).filterIsInstance<TextView>().map { it.text }}")

/** Where [view] lies on the screen. */
fun screenBounds(view: View): Rect = IntArray(2).let { view.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** The pairs of shown, non-empty texts under [root] that lie on one another (none when each has its own place). */
fun overlappingTexts(root: View): List<Pair<CharSequence, CharSequence>> {
    val texts = shownViews(root).filterIsInstance<TextView>().filter { it.text.isNotBlank() && it.width > 0 && it.height > 0 }
    return texts.flatMapIndexed { i, a -> texts.drop(i + 1).filter { b -> Rect.intersects(screenBounds(a), screenBounds(b)) }.map { a.text to it.text } }
}

/** Scrolls the activity's Compose list (by its scroll action, as a finger's swipe does) until a view showing [text] is drawn, and returns it. */
fun scrollToText(activity: android.app.Activity, text: String): TextView {
    repeat(10) {
        shownViews(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }?.let { return it }
        composeNodes(activity).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }
            ?.config?.get(androidx.compose.ui.semantics.SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f)
        idle(300)
    }
    return shownText(activity.window.decorView, text)
}
