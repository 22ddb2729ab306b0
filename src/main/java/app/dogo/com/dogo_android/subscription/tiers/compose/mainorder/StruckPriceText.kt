/*
 * Builds display text in which a struck-through price is inserted just before the first place
 * where the discounted price appears. When either price string is null or empty, or the discounted
 * price does not occur in the text, the text is returned unchanged with no styling.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

private const val NOT_FOUND = -1

fun buildStruckPriceText(
    text: String,
    discountedPriceString: String?,
    discountedPriceTextToBeStruck: String?
): AnnotatedString {
    // An empty or null discounted price is never searched for; it is treated as not found.
    val index = if (!discountedPriceString.isNullOrEmpty()) {
        text.indexOf(discountedPriceString)
    } else {
        NOT_FOUND
    }

    return if (!discountedPriceTextToBeStruck.isNullOrEmpty() && index != NOT_FOUND) {
        buildAnnotatedString {
            append(text.substring(startIndex = 0, endIndex = index))

            withStyle(
                style = SpanStyle(
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(discountedPriceTextToBeStruck)
            }

            append(" ")

            // The rest, starting with the discounted price, follows the struck text and its space.
            // For example, text "Now €5", discounted "€5" and struck "€9" give index 4 and the
            // result "Now €9 €5".
            append(text.substring(startIndex = index))
        }
    } else {
        AnnotatedString(text)
    }
}
