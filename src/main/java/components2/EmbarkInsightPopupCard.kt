/*
 * Renders the popup content for one Embark unit insight: a fixed header with the title and a close
 * button, then a vertically scrolling body ending in the Embark badge. The public composable
 * resolves the title and hands it, with onClose, to InsightHeader. It then renders either every
 * entry of insight.sections through insightSectionCard, or LegacyInsightBody when that list is
 * empty. The only state held is the remembered scroll position of the body.
 */
package components2

import app.dogo.resources.StringResources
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.dimensions
import embark.insight.EmbarkUnitInsight
import embark.ui2.EmbarkBadge

/**
 * Popup content for an Embark unit insight.
 *
 * Layout:
 * - Top bar: insight [EmbarkUnitInsight.title] (or a fallback title when blank) + close button.
 * - Scrollable body: the insight sections, or the legacy intro / bullets / body when there are none.
 * - Embark badge.
 */
@Composable
fun EmbarkInsightPopupCard(
    insight: EmbarkUnitInsight,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A title that is empty or only whitespace is replaced by the fallback string resource. For
    // example, "  " shows the fallback, while "Diet" is shown as is.
    val resolvedTitle =
        insight.title.ifBlank {
            stringResource(StringResources.insightFallbackTitle)
        }

    Column(
        modifier =
            modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the scrolling column, so it stays in place while long content
        // scrolls beneath it.
        InsightHeader(
            title = resolvedTitle,
            onClose = onClose,
        )

        // verticalScroll comes before padding in the chain, so the side and bottom padding belong
        // to the scrolled content and move with it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = MaterialTheme.dimensions.horizontalPadding,
                        end = MaterialTheme.dimensions.horizontalPadding,
                        bottom = MaterialTheme.dimensions.bottomPadding,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Sections take precedence. When there is at least one section, the intro, bullets and
            // body fields are not rendered at all.
            if (insight.sections.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.sectionSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    insight.sections.forEach { section ->
                        insightSectionCard(section = section)
                    }
                }
            } else {
                LegacyInsightBody(insight = insight)
            }

            // The spacer reuses bottomPadding, so the badge sits that far below the last content
            // item. The column's own bottom padding then adds the same amount again below the
            // badge.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.bottomPadding))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                EmbarkBadge()
            }
        }
    }
}

@Composable
private fun InsightHeader(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The close button and the title are placed in a single Box by alignment, end and start,
    // rather than laid out side by side in a Row.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.headerPadding),
    ) {
        IconButton(
            onClick = onClose,
            modifier =
                Modifier
                    .align(Alignment.CenterEnd),
            content = {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = null,
                )
            },
        )

        Text(
            text = title,
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = MaterialTheme.dimensions.titlePadding),
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
            color = AppColors.midBlue,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Body for insights without sections: the intro, then the bullets,
 * or the body text when there are neither bullets nor an intro.
 */
@Composable
private fun LegacyInsightBody(insight: EmbarkUnitInsight) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // takeIf keeps the intro only when it is non-null and not blank, so an intro of "   "
        // renders nothing.
        val intro = insight.intro?.takeIf { it.isNotBlank() }
        if (intro != null) {
            Text(
                text = intro,
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.midBlue,
            )
        }

        // Bullets and body are mutually exclusive, and bullets win. When the list is non-empty,
        // the body is never shown, even if the intro is blank.
        if (insight.bullets.isNotEmpty()) {
            insight.bullets.forEach { bullet ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each row places a bullet glyph before the text and centres both vertically.
                    // With a multi-line bullet, the glyph is centred against the whole text block.
                    Text(
                        text = "•",
                        style = MaterialTheme.typography.bodyLarge,
                        color = AppColors.midBlue,
                    )
                    Text(
                        text = bullet,
                        style = MaterialTheme.typography.bodyLarge,
                        color = AppColors.midBlue,
                    )
                }
            }
        } else if (insight.intro.isNullOrBlank()) {
            // The body appears only when there are no bullets, the intro is null or blank, and the
            // body itself is non-blank. For example, intro "Hi" with body "Text" and no bullets
            // shows only "Hi". If all three are empty, the column renders nothing.
            insight.body?.takeIf { it.isNotBlank() }?.let { body ->
                Text(
                    text = body,
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.midBlue,
                )
            }
        }
    }
}
