package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The pairs of shown texts under [root] (labels, buttons, a field's hint) whose drawn bounds lie on each other, as "a" on "b"; none when each has its own place. */
fun overlappingTexts(root: View): List<String> {
    awaitMain { !root.isLayoutRequested }
    val texts = mutableListOf<Pair<String, Rect>>()
    fun walk(view: View) {
        if (!view.isShown) return
        val bounds = Rect()
        val words = (view as? TextView)?.let { it.text.ifBlank { it.hint ?: "" }.toString() }
        if (!words.isNullOrBlank() && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(bounds)) texts += words to bounds
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts.flatMapIndexed { i, (a, boundsA) ->
        texts.drop(i + 1).filter { (_, boundsB) -> Rect.intersects(boundsA, boundsB) }.map { (b, _) -> "\"$a\" on \"$b\"" }
    }
}

/** Drawn: no two visible texts of the window that shows [view] lie on each other. */
fun assertTextsApart(view: View) = org.junit.Assert.assertEquals(emptyList<String>(), overlappingTexts(view.rootView))
