package device

import android.view.View
import android.view.ViewGroup

/** [root] and every view below it. */
fun allViews(root: View): Sequence<View> =
    sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { allViews(group.getChildAt(it)) } } ?: emptySequence())

/** The colour in which the activity's Compose screens draw the text that reads [text]. */
fun composeTextColor(activity: android.app.Activity, text: String): androidx.compose.ui.graphics.Color {
    val node = composeTextNodes(activity).first { it.text() == text }
    val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
    node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
    return layouts.single().layoutInput.style.color
}
