/*
 * Shows a disclaimer with two tappable links, followed by a more heavily weighted exclusion note.
 * InsuranceDataDisclaimer formats the disclaimer string with the terms and privacy labels wrapped
 * in "**" markers. buildDisclaimerText then turns each marked segment into a clickable span and
 * matches its URL by position. The URL string of a tapped link is passed on to onLinkClick.
 */
package insurance.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import insurance.viewdata.InsuranceDataDisclaimerViewData

@Composable
fun InsuranceDataDisclaimer(
    data: InsuranceDataDisclaimerViewData,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val bodyStyle = MaterialTheme.typography.bodySmall

    // Order links the two lists: terms is the first format argument and the first URL, and privacy
    // is second in both. The formatted string must contain no other "**", or the odd/even split
    // shifts.
    val text = buildDisclaimerText(
        fullText = stringResource(
            data.fullTextRes,
            "**" + stringResource(data.termsLink.textRes) + "**",
            "**" + stringResource(data.privacyLink.textRes) + "**",
        ),
        linkUrls = listOf(
            stringResource(data.termsLink.urlRes),
            stringResource(data.privacyLink.urlRes)
        ),
        textStyle = bodyStyle.toSpanStyle(),
        linkStyle = bodyStyle.withHeavierFontWeight().withHeavierFontWeight().toSpanStyle().copy(
            textDecoration = TextDecoration.Underline
        ),
        onLinkClick = onLinkClick,
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.steelBlue,
            style = bodyStyle,
            textAlign = TextAlign.Start,
        )
        // withHeavierFontWeight is applied three times here but only twice for the links.
        Text(
            text = stringResource(data.exclusionNoteRes),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.steelBlue,
            style = bodyStyle.withHeavierFontWeight().withHeavierFontWeight().withHeavierFontWeight(),
            textAlign = TextAlign.Start,
        )
    }
}

// Segments wrapped in "**" become clickable links, matched in order with linkUrls.
fun buildDisclaimerText(
    fullText: String,
    linkUrls: List<String>,
    textStyle: SpanStyle,
    linkStyle: SpanStyle,
    onLinkClick: (String) -> Unit
): AnnotatedString = buildAnnotatedString {
    // Marked segments land at odd indices. For example, "Read **Terms** and **Privacy**." gives
    // ["Read ", "Terms", " and ", "Privacy", "."], so index 1 takes URL 0 and index 3 takes URL 1
    // (index / 2). An empty string yields one empty segment.
    val segments = fullText.split("**")
    segments.forEachIndexed { index, segment ->
        val link = if (index % 2 == 1) linkUrls.getOrNull(index / 2) else null
        // An odd segment with no URL left (getOrNull returns null) becomes plain styled text
        // without its markers.
        if (link == null) {
            withStyle(textStyle) { append(segment) }
        } else {
            // The URL serves as the tag, and the listener captures it, so onLinkClick receives the
            // URL for this segment.
            withLink(
                link = LinkAnnotation.Clickable(
                    tag = link,
                    styles = TextLinkStyles(style = linkStyle),
                    linkInteractionListener = {
                        onLinkClick(link)
                    }
                )
            ) { append(segment) }
        }
    }
}
