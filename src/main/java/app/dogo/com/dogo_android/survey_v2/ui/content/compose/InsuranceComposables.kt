/*
 * Renders insurance-related survey pieces in Compose: a footer whose marked segments are bold and
 * underlined, a footer whose marked segments open terms and privacy links, and a bordered row
 * holding a label and a switch. Both footers pass their text through getSpannableText, which
 * splits it on the item's placeholder and styles every odd segment. The linked footer wraps each
 * link label in placeholders and attaches the URLs under one tag; on tap, handleLinkClick looks up
 * the annotation at the tapped character. All three report user actions through callbacks and hold
 * no state.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoSwitch
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.onboarding.survey.SurveyItem

@Composable
internal fun InsuranceFooterText(
    info: SurveyItem.Footer.Default,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // No UrlData is passed, so the marked segments are only restyled and carry no annotations.
    val text = getSpannableText(
        stringResource(info.footerTextRes),
        MaterialTheme.typography.bodyMedium,
        colorResource(ColorRes.text),
        info.placeholder
    )
    // The whole text is one click target, and it reports the legal text resource id rather than a
    // URL.
    Text(
        text = text,
        modifier = modifier
            .clickable(
                onClick = { onClick(info.legalTextRes) }
            )
    )
}

@Composable
internal fun InsuranceFooterTextWithLinks(
    info: SurveyItem.Footer.WithLinks,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val placeholder = info.placeholder
    // Wrapping each label in placeholders makes it an odd segment after splitting, for example
    // "Read #Terms# and #Privacy#." splits into five parts with the labels at indexes 1 and 3.
    val termsText = placeholder + stringResource(info.termsData.textRes) + placeholder
    val privacyText = placeholder + stringResource(info.privacyData.textRes) + placeholder
    val formattedText = stringResource(info.fullTextRes, termsText, privacyText)

    // The order matters: odd segment 1 maps to annotation 0 (terms) and segment 3 maps to
    // annotation 1 (privacy), through index / 2.
    val urlData = UrlData(
        tag = "URL",
        annotations = listOf(
            stringResource(info.termsData.urlRes),
            stringResource(info.privacyData.urlRes)
        )
    )
    val linkStyle = MaterialTheme.typography.bodyMedium
    val linkColor = colorResource(ColorRes.text)
    val accumulatedText = getSpannableText(formattedText, linkStyle, linkColor, placeholder, urlData)

    // Taps that land outside an annotated range do nothing, because handleLinkClick finds no
    // annotation there.
    ClickableText(
        text = accumulatedText,
        modifier = modifier,
        onClick = { charPos -> handleLinkClick(accumulatedText, urlData.tag, onClick, charPos) }
    )
}

private fun handleLinkClick(
    text: AnnotatedString,
    tag: String,
    onClickLink: (String) -> Unit,
    charPos: Int
) {
    // A zero-length range at charPos returns the annotations whose span covers that character; if
    // several match, only the first is used.
    val annotations = text.getStringAnnotations(
        tag = tag,
        start = charPos,
        end = charPos
    )
    if (annotations.isNotEmpty()) {
        onClickLink(annotations.first().item)
    }
}

@Composable
internal fun InsuranceQuoteSwitch(
    component: SurveyItem.CheckBoxInput,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape with an Int gives corners at 20 percent of the size, so the outline stays
    // proportionally rounded.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(ColorRes.border),
                shape = RoundedCornerShape(20)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the label take all the width the switch does not need, which keeps
            // the switch at the end of the row.
            Text(
                text = stringResource(component.stringRes),
                modifier = Modifier.weight(1f),
                color = colorResource(ColorRes.text),
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
            )

            // The switch shows component.checked, so a toggle appears only once the caller passes
            // an updated item.
            DogoSwitch(
                checked = component.checked,
                onCheckedChange = onCheckedChange
            )
        }

    }
}

// Segments at odd positions between separators are underlined and, when urlData has an entry for them, annotated as links.
@Composable
private fun getSpannableText(
    text: String,
    textStyle: TextStyle,
    color: Color,
    separator: String,
    urlData: UrlData? = null
): AnnotatedString {
    // Segments are styled through a SpanStyle built from the given typography, with only the
    // colour replaced.
    val defaultColorStyle = textStyle.toSpanStyle().copy(
        color = color
    )
    val urlColorStyle = defaultColorStyle.copy(
        fontWeight = FontWeight.Black,
        textDecoration = TextDecoration.Underline
    )
    val accumulatedText = buildAnnotatedString {
        // If the text starts with the separator, split yields an empty first element, so labels
        // still fall at odd indexes.
        val splitTextList = text.split(separator)
        splitTextList.forEachIndexed { index, item ->
            if (index % 2 == 0) {
                withStyle(defaultColorStyle) {
                    append(item)
                }
            } else {
                // getOrNull returns null when there are more marked segments than URLs; those
                // segments are still styled but get no link.
                val annotationItem = urlData?.annotations?.getOrNull(index / 2)
                if (urlData != null && annotationItem != null) {
                    pushStringAnnotation(urlData.tag, annotationItem)
                    withStyle(urlColorStyle) {
                        append(item)
                    }
                    // pop closes the annotation so it covers only this segment and not the text
                    // that follows.
                    pop()
                } else {
                    withStyle(urlColorStyle) {
                        append(item)
                    }
                }
            }
        }
    }
    return accumulatedText
}
