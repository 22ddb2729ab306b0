/*
 * Shrink-to-fit text composables plus an HTML text. AppText, DogoText and both AutoSizeText
 * overloads each pick a style, work out a font size range with rangeOf, and hand both to
 * autoResizeText, which lets BasicText step the size down while measuring. They differ only in
 * which parameters feed the range and the style. HtmlText draws with Material Text and does not
 * resize.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * A text drawn at the largest size of [fontSizeRange], stepping down by its step, at which it fits its lines and
 * width (the smallest size when none does), chosen while it is measured.
 */
@Composable
fun autoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Colour falls back in three steps: the color argument, then the style's own colour, then the
    // surrounding content colour. A null textAlign becomes Unspecified, so merge keeps the style's
    // own alignment.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(color = color.takeOrElse { style.color.takeOrElse { LocalContentColor.current } }, textAlign = textAlign ?: TextAlign.Unspecified),
        overflow = overflow,
        maxLines = maxLines,
        autoSize = TextAutoSize.StepBased(fontSizeRange.min, fontSizeRange.max, fontSizeRange.step),
    )
}

/**
 * An explicit range is used as given. Otherwise the top is max when set, else the style's font
 * size, else 16.sp, and the bottom is min when set, else the top. With only an 18.sp style this
 * gives 18.sp to 18.sp, so the text keeps one size. With min 20.sp and max 14.sp, the bottom is
 * lowered to 14.sp, giving 14.sp to 14.sp.
 */
private fun rangeOf(range: FontSizeRange?, min: TextUnit, max: TextUnit, style: TextStyle): FontSizeRange {
    if (range != null) return range
    val top = if (max.isSpecified) max else if (style.fontSize.isSpecified) style.fontSize else 16.sp
    val bottom = if (min.isSpecified) min else top
    return FontSizeRange(if (bottom.value <= top.value) bottom else top, top)
}

/** A single style text that shrinks to fit; [staticStyle] is another name for [style]. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    fontSizeRange: FontSizeRange? = null,
    fontSize: FontSizeRange? = null,
    minFontSize: TextUnit = TextUnit.Unspecified,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    horizontalAlignment: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle? = null,
    staticStyle: TextStyle? = null,
) {
    // style wins over staticStyle, and either wins over the surrounding text style. The same
    // result feeds both the range and the drawing.
    val textStyle = style ?: staticStyle ?: LocalTextStyle.current
    // fontSizeRange wins over fontSize, and textAlign over horizontalAlignment. minFontSize and
    // maxFontSize only count when neither range is given.
    autoResizeText(
        text = text,
        fontSizeRange = rangeOf(fontSizeRange ?: fontSize, minFontSize, maxFontSize, textStyle),
        modifier = modifier,
        color = color,
        textAlign = textAlign ?: horizontalAlignment,
        overflow = overflow,
        maxLines = maxLines,
        style = textStyle,
    )
}

@Composable
fun DogoText(
    text: String,
    modifier: Modifier = Modifier,
    fontSizeRange: FontSizeRange? = null,
    textColors: DogoTextColors? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle? = null,
    textStyle: TextStyle? = null,
) {
    // Only textColors' minFontSize and maxFontSize are read here, and only when fontSizeRange is
    // null.
    val resolved = style ?: textStyle ?: LocalTextStyle.current
    autoResizeText(
        text = text,
        fontSizeRange = rangeOf(
            fontSizeRange,
            textColors?.minFontSize ?: TextUnit.Unspecified,
            textColors?.maxFontSize ?: TextUnit.Unspecified,
            resolved,
        ),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = resolved,
    )
}

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    fontSizeRange: FontSizeRange? = null,
    autoSize: FontSizeRange? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle? = null,
    textStyle: TextStyle? = null,
) {
    val resolved = style ?: textStyle ?: LocalTextStyle.current
    // Only a range given as fontSizeRange or autoSize makes this text shrink. Without one, rangeOf
    // gives a range of a single size.
    autoResizeText(
        text = text,
        fontSizeRange = rangeOf(fontSizeRange ?: autoSize, TextUnit.Unspecified, TextUnit.Unspecified, resolved),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = resolved,
    )
}

/** A [style] text that shrinks to fit, from [maxFontSize] down to [minFontSize]. */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    color: Color = Color.Unspecified,
) {
    // Neither size has to be set: an unspecified max falls back to the style's font size, and an
    // unspecified min falls back to the top.
    autoResizeText(
        text = text,
        fontSizeRange = rangeOf(null, minFontSize, maxFontSize, style),
        modifier = modifier,
        color = color,
        style = style,
    )
}

/** A text given as HTML (when [useHtml]) or plain; [onClick] runs on a tap, [opens] when it is shown. */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    useHtml: Boolean = true,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    opens: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Keyed on text, so opens runs when the text is first shown and again each time text changes,
    // not on every recomposition.
    androidx.compose.runtime.LaunchedEffect(text) { opens() }
    // clickable is applied even when onClick is left as the empty default, so the text always
    // takes taps.
    Text(
        text = if (useHtml) androidx.compose.ui.text.AnnotatedString.fromHtml(text) else androidx.compose.ui.text.AnnotatedString(text),
        modifier = modifier.clickable(onClick = onClick),
        style = style,
        color = color,
    )
}
