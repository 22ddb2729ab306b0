/*
 * Renders the terms and privacy links side by side in a top-aligned row with a themed gap between
 * them. Each link is an underlined label that runs its own callback when tapped.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.clickable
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
import resources.R
import theme.dimens

@Composable
fun LegalLinks(onTermsClick: () -> Unit, onPrivacyClick: () -> Unit, modifier: Modifier = Modifier, color: Color = DogoColors.TextDarkPrimary) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
    ) {
        LegalLink(R.string.legal_terms, color, onTermsClick)
        // The gap comes from the theme's dimens, so it follows the theme rather than a fixed
        // value.
        Spacer(Modifier.width(MaterialTheme.dimens.linkSpacing))
        LegalLink(R.string.legal_privacy, color, onPrivacyClick)
    }
}

@Composable
private fun LegalLink(resId: Int, color: Color, onClick: () -> Unit) {
    // Because clickable comes before padding, the tap area includes the padding around the text
    // and not only the glyphs.
    Text(
        text = stringResource(resId),
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(MaterialTheme.dimens.linkPadding),
        color = color,
        style = linkTextStyle(MaterialTheme.typography.labelLarge),
        textDecoration = TextDecoration.Underline
    )
}
