/*
 * Renders the content of an insight popup card from one EmbarkUnitInsight, with a fixed header, a
 * scrolling body and a centered badge at the bottom. EmbarkInsightPopupCard builds this layout and
 * passes onClose to InsightHeader, where the back arrow calls it. The body shows the structured
 * sections when the insight has any. Otherwise it falls back to LegacyInsightBody, which renders
 * the intro, bullets or body text. The only state kept here is the remembered scroll position.
 */
package embark.insight.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkUnitInsight

import app.resources.ResourceIds

import embark.ui2.EmbarkBadge

import theme.spacing

/**
 * Card content shown in the insight popup: a header with a close button and the title,
 * a scrollable body and the Embark badge at the bottom.
 */
@Composable
fun EmbarkInsightPopupCard(
    insight: EmbarkUnitInsight,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the inner body column gets verticalScroll, so the header and the badge sit outside the
    // scrolling area.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Header: close button and title; falls back to a default title when the insight has none
        val titleStr = insight.title.ifBlank { stringResource(ResourceIds.icon_more_horizontal) }
        InsightHeader(
            text = titleStr,
            onClose = onClose
        )

        // Scrollable body content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = MaterialTheme.spacing.medium,
                    end = MaterialTheme.spacing.medium,
                    bottom = MaterialTheme.spacing.large
                )
        ) {
            // Sections take precedence: an insight with two sections and non-empty bullets shows
            // only the two section cards, and its intro, bullets and body are ignored.
            if (insight.sections.isNotEmpty()) {
                // spacedBy adds the regular gap only between section cards, not before the first
                // card or after the last.
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.regular)
                ) {
                    insight.sections.forEach { section -> EmbarkInsightSectionCard(section) }
                }
            } else {
                LegacyInsightBody(insight)
            }
        }

        // Spacer and badge at the bottom
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
        // The Row fills the width and centers its child, which places the badge in the horizontal
        // middle of the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            EmbarkBadge()
        }
    }
}

/**
 * Overlays a back button at the start and a title centered across the full width in one Box. The
 * title is therefore centered on the card, not on the space left over after the button.
 */
@Composable
private fun InsightHeader(
    text: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.small),
        contentAlignment = Alignment.TopStart
    ) {
        // The back arrow calls the caller's onClose; the header holds no state of its own.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                imageVector = Icons.Outlined.ArrowBack,
                contentDescription = "Back",
                tint = DogoColors.textPrimary
            )
        }
        // The horizontal padding is the same on both sides, so the title narrows while staying
        // centered and does not shift toward the end.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = MaterialTheme.spacing.extraLarge),
            color = DogoColors.textPrimary,
            textAlign = TextAlign.Center,
            style = DogoTextStyles.of(MaterialTheme.typography.bodyLarge)
        )
    }
}

@Composable
private fun LegacyInsightBody(insight: EmbarkUnitInsight) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall)
    ) {
        // Blank or whitespace-only intros count as absent. This matters for the body fallback
        // below, which only runs when intro is null here.
        val intro = insight.intro?.takeIf { it.isNotBlank() }
        // With intro "Hi" and no bullets, only the intro is shown and the body is skipped.
        if (intro != null) {
            Text(intro, color = DogoColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
        }
        if (insight.bullets.isNotEmpty()) {
            val bulletColor = DogoColors.textPrimary
            insight.bullets.forEach { bullet ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall),
                    verticalAlignment = Alignment.Top
                ) {
                    // The bullet glyph and its text are top-aligned in a Row, so the glyph stays
                    // beside the first line when the text wraps.
                    Text("•", color = bulletColor, style = MaterialTheme.typography.bodyLarge)
                    Text(bullet, color = bulletColor, style = MaterialTheme.typography.bodyLarge)
                }
            }
        } else if (intro == null) {
            // The body text is only shown when there is neither an intro nor bullets
            val body = insight.body
            // A null or blank body renders nothing, so the legacy column can end up empty when the
            // insight has no intro, no bullets and no body.
            if (body != null && body.isNotBlank()) {
                Text(body, color = DogoColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
