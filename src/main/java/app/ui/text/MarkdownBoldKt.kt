package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

// Regex for **bold text** or __bold text__
private val BOLD_PATTERN = Regex("(\\*\\*|__)(.+?)\\1")

/** Builds an [AnnotatedString] in which text wrapped in `**` or `__` is shown bold. */
fun parseBoldMarkdown(text: String): AnnotatedString {
    return buildAnnotatedString {
        var lastIndex = 0
        // The backreference makes the closing delimiter match the opening one, so "**a__" stays
        // plain. The lazy .+? makes "**a** **b**" two spans. A bold span needs at least one
        // character and cannot cross a line break.
        for (match in BOLD_PATTERN.findAll(text)) {
            // the range before the matched bit
            append(text.substring(lastIndex, match.range.first))
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(match.groupValues[2]) // second group is the bold text
            }
            // range.last is inclusive, hence +1.
            lastIndex = match.range.last + 1
        }

        append(text.substring(lastIndex)) // remaining text after last match
    }
}
