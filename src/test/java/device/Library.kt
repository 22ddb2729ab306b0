package device

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.luminance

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

/** How far apart two colours stand for the eye (WCAG's contrast ratio, 1 to 21): text reads on its background from 4.5. */
fun contrast(a: androidx.compose.ui.graphics.Color, b: androidx.compose.ui.graphics.Color): Float =
    (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)
