/*
 * Draws a paywall's top banner as one centred line of text in the theme's on-primary colour over a
 * full-width primary background.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A full-width banner over the top of a paywall, holding one line of [text].
 */
@Composable
fun TopHeaderBanner(text: String, modifier: Modifier = Modifier) {
    // Background comes before padding, so the primary colour also fills the padded area. The
    // caller's modifier is applied first.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelLarge,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
