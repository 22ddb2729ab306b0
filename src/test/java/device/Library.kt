package device

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The pairs of shown, worded text views under [root] (buttons too) whose laid-out bounds on screen lie on each other. */
fun overlappingTexts(root: View): List<String> {
    val texts = mutableListOf<Pair<String, Rect>>()
    fun walk(view: View) {
        if (!view.isShown) return
        val bounds = Rect()
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(bounds)) texts += view.text.toString() to bounds
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return texts.flatMapIndexed { i, (a, boundsA) ->
        texts.drop(i + 1).filter { (_, boundsB) -> Rect.intersects(boundsA, boundsB) }.map { (b, _) -> "\"$a\" on \"$b\"" }
    }
}

/** [root] and every view below it. */
fun allViews(root: View): Sequence<View> =
    sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { allViews(group.getChildAt(it)) } } ?: emptySequence())

/** The colour in which the activity's Compose screens draw the text that reads [text]. */
fun composeTextColor(activity: android.app.Activity, text: String): androidx.compose.ui.graphics.Color {
    composeNodes(activity)
    fun nodes(node: androidx.compose.ui.semantics.SemanticsNode): Sequence<androidx.compose.ui.semantics.SemanticsNode> =
        sequenceOf(node) + node.children.asSequence().flatMap(::nodes)
    val node = allViews(activity.window.decorView).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.first { it.text() == text }
    val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
    node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
    return layouts.single().layoutInput.style.color
}
