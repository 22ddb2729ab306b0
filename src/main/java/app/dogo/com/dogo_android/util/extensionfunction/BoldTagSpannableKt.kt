/*
 * Strips the first <b>…</b> pair out of a string and can color the text that was between the tags.
 * setHighlightedStringRes resolves a string resource and passes it to setHighlightedText.
 * setHighlightedText finds the tag indexes and gets the cleaned text and the span range from
 * buildBoldSpan.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

private fun buildBoldSpan(baseString: String, boldTextStartIndex: Int, boldTextEndIndex: Int): CleaningResults {
    // The + 4 reaches past the closing tag, which is 4 characters long.
    val boldText = baseString.substring(boldTextStartIndex, boldTextEndIndex + 4)
    val cleanString = boldText
        .replace("<b>", "")
        .replace("</b>", "")
        .trim()
    val cleaningResults = baseString.replaceRange(boldTextStartIndex, boldTextEndIndex + 4, cleanString).let { cleaned ->
        val from = boldTextStartIndex
        // The range covers the trimmed inner text in the cleaned string, so "Get <b>50%</b> off"
        // becomes "Get 50% off" with a range of 4 to 7.
        val to = from + cleanString.length

        CleaningResults(cleaned, from, to)
    }
    return cleaningResults
}

fun TextView.setHighlightedStringRes(@StringRes stringRes: Int, @ColorRes highLightColor: Int?) {
    setHighlightedText(resources.getString(stringRes), highLightColor)
}

fun TextView.setHighlightedText(baseString: String, @ColorRes highLightColor: Int?) {
    val boldTextStartIdx = baseString.indexOf("<b>")
    val boldTextEndIdx = baseString.indexOf("</b>")
    val hasBoldTags = boldTextStartIdx >= 0 && boldTextEndIdx > 0 && baseString.length >= 7
    if (hasBoldTags) {
        val cleaningResults = buildBoldSpan(baseString, boldTextStartIdx, boldTextEndIdx)

        val boldText = SpannableStringBuilder(cleaningResults.baseString).also { result ->
            if (highLightColor != null) {
                // Without a color, the tags are still removed but no span is set.
                result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, highLightColor)), cleaningResults.startIndex, cleaningResults.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        text = boldText
    } else {
        text = baseString
    }
}
