package device

import android.view.View
import android.view.ViewGroup

/** [root] and every view below it. */
fun allViews(root: View): Sequence<View> =
    sequenceOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { allViews(group.getChildAt(it)) } } ?: emptySequence())

/** How the activity's Compose screens lay out the text that reads [text] (its style, the width it is given...). */
fun composeTextLayout(activity: android.app.Activity, text: String): androidx.compose.ui.text.TextLayoutResult {
    val node = composeTextNodes(activity).first { it.text() == text }
    val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
    node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
    return layouts.single()
}

/** The colour in which the activity's Compose screens draw the text that reads [text]. */
fun composeTextColor(activity: android.app.Activity, text: String): androidx.compose.ui.graphics.Color =
    composeTextLayout(activity, text).layoutInput.style.color
