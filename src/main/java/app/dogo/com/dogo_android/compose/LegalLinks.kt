/*
 * Renders the terms and privacy links side by side, centered, each as underlined clickable text
 * loaded from a string resource. LegalLinks lays out the row and passes one shared color to both
 * LegalLink calls, which forward taps to the caller's handlers.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import resources.ResourceIds
import sizes.dimensions

/**
 * The caller owns what a tap does: this composable only invokes onTermsClick or onPrivacyClick,
 * and modifier applies to the row, not to each link.
 */
@Composable
fun LegalLinks(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = AppColors.stoneGray,
) {
    // Top alignment keeps both links on a shared top edge if one wraps to more lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        LegalLink(
            stringId = ResourceIds.termsLink,
            onClick = onTermsClick,
            color = color,
        )
        Spacer(Modifier.width(MaterialTheme.dimensions.verticalSpacing))
        LegalLink(
            stringId = ResourceIds.privacyLink,
            onClick = onPrivacyClick,
            color = color,
        )
    }
}

/**
 * Clickable is applied before padding, so the padded area also takes taps.
 */
@Composable
private fun LegalLink(
    stringId: Int,
    color: Color,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(stringId),
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(MaterialTheme.dimensions.linkPadding),
        color = color,
        textDecoration = TextDecoration.Underline,
        style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
    )
}
