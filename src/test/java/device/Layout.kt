package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible texts under [root] (labels, fields, buttons) that lie on another visible text, as pairs of their words. */
fun overlappingTexts(root: View): List<Pair<String, String>> {
    awaitMain { !root.isLayoutRequested }
    val texts = mutableListOf<Pair<String, Rect>>()
    fun collect(view: View) {
        val rect = Rect()
        if (view is TextView && view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(rect)) texts += "${view.text}${view.hint ?: ""}" to rect
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    collect(root)
    check(texts.isNotEmpty()) { "no visible text under $root" }
    return texts.indices.flatMap { i -> (i + 1 until texts.size).filter { Rect.intersects(texts[i].second, texts[it].second) }.map { texts[i].first to texts[it].first } }
}

/** Drawn: no two visible texts of the window that shows [view] lie on each other. */
fun assertTextsApart(view: View) = org.junit.Assert.assertEquals(emptyList<Pair<String, String>>(), overlappingTexts(view.rootView))
