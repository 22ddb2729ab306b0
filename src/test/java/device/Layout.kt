package device

import android.graphics.Rect
import android.view.View
import android.widget.TextView

/** The pairs of shown texts under [root] (labels, buttons, a field's hint) whose drawn bounds lie on each other, as "a" on "b"; none when each has its own place. */
fun overlappingTexts(root: View): List<String> {
    awaitMain { !root.isLayoutRequested }
    val texts = shownViews(root).filterIsInstance<TextView>().mapNotNull { view ->
        val words = view.text.ifBlank { view.hint ?: "" }.toString()
        val bounds = Rect()
        (words to bounds).takeIf { words.isNotBlank() && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(bounds) }
    }
    return texts.flatMapIndexed { i, (a, boundsA) ->
        texts.drop(i + 1).filter { (_, boundsB) -> Rect.intersects(boundsA, boundsB) }.map { (b, _) -> "\"$a\" on \"$b\"" }
    }
}

/** Drawn: no two visible texts of the window that shows [view] lie on each other. */
fun assertTextsApart(view: View) = org.junit.Assert.assertEquals(emptyList<String>(), overlappingTexts(view.rootView))
