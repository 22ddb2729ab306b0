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

/** [view] drawn into a bitmap of its size (native graphics draw its pixels). */
fun drawn(view: android.view.View): android.graphics.Bitmap =
    android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }

/**
 * For each of [texts] on the activity's drawn window, the lowest contrast between its colour and what lies just left and
 * right of each of its drawn lines: what the text is read on.
 */
fun drawnContrasts(activity: android.app.Activity, texts: List<String>): List<Float> {
    val shot = drawn(activity.window.decorView)
    return texts.map { text -> val b = composeTextNodes(activity).first { it.text() == text }.boundsInWindow; val layout = composeTextLayout(activity, text)
        // A centred text that is narrower than the width it was laid out in is drawn shifted left by half the difference.
        val left = b.left - minOf((0 until layout.lineCount).minOf { layout.getLineLeft(it) }, (layout.multiParagraph.width - layout.size.width) / 2)
        (0 until layout.lineCount).flatMap { i -> listOf(layout.getLineLeft(i) - 3, layout.getLineRight(i) + 3).map { x -> shot.getPixel((left + x).toInt(), (b.top + (layout.getLineTop(i) + layout.getLineBottom(i)) / 2).toInt()) } }
            .minOf { contrast(layout.layoutInput.style.color, androidx.compose.ui.graphics.Color(it)) } }
}

/** How far apart two colours stand for the eye (WCAG's contrast ratio, 1 to 21): text reads on its background from 4.5. */
fun contrast(a: androidx.compose.ui.graphics.Color, b: androidx.compose.ui.graphics.Color): Float =
    (maxOf(a.luminance(), b.luminance()) + 0.05f) / (minOf(a.luminance(), b.luminance()) + 0.05f)
