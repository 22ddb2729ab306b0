/*
 * Builds the insights screen as one LazyColumn from a Content ui state and sends user actions back
 * through a single onEvent callback. Each block and each gap is its own lazy item, and the
 * caller's listState tracks scrolling across them. The private header composable supplies the
 * title and subtitle at the top.
 */
package insights.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import app.ui.sizes.dimensions
import insightlist.InsightEvent
import insightlist.InsightListUiState

/**
 * Lazy list for the Content state. The header and rendatia stats always show; the accident window
 * stats, chart and closing spacer appear only when the insight has accident intervals.
 */
@Composable
fun RendatiaInsightListContent(
    listState: LazyListState,
    uiState: InsightListUiState.Content,
    onEvent: (InsightEvent) -> Unit
) {
    val dimensions = MaterialTheme.dimensions
    // Because listState comes from the caller, the caller owns the scroll position; contentPadding
    // adds screenPadding around the whole list content.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(dimensions.screenPadding)
    ) {
        item {
            InsightHeader()
        }
        item {
            VerticalSpacer(height = MaterialTheme.dimensions.sectionSpacing)
        }
        item {
            // The stats block gets the whole insight and the same onEvent callback, so it can
            // raise events of its own.
            RendatiaStats(
                insights = uiState.insight,
                onEvent = onEvent
            )
        }
        // Accident statistics are shown only when interval data is present
        val accidentIntervals = uiState.insight.accidentIntervals
        // The interval list is read once into a local, so the value checked here is the same one
        // passed to the window stats. When it is null, none of the five items below are added, and
        // the list ends right after the rendatia stats with no closing spacer.
        if (accidentIntervals != null) {
            item {
                VerticalSpacer(height = MaterialTheme.dimensions.sectionSpacing)
            }
            item {
                // The add action maps to ShowCalendar and the edit action maps to Dismiss; both
                // minute values are taken directly from the insight.
                RendatiaAccidentWindowStats(
                    accidentIntervals = accidentIntervals,
                    intervalMinutes = uiState.insight.minutesToAccident,
                    recommendedIntervalMinutes = uiState.insight.recommendedIntervalMinutes,
                    accidentCount = uiState.selectedIntervalMinutes,
                    onAddClick = { onEvent(InsightEvent.ShowCalendar) },
                    onEditClick = { onEvent(InsightEvent.Dismiss) }
                )
            }
            item {
                VerticalSpacer(height = MaterialTheme.dimensions.sectionSpacing)
            }
            item {
                // Each period chosen on the chart is forwarded as a Track event.
                RendatiaAccidentChart(
                    insight = uiState.insight,
                    locale = uiState.locale,
                    onPeriodChange = { onEvent(InsightEvent.Track(it)) }
                )
            }
            // This larger closing gap is added only in the accident branch, after the chart.
            item {
                VerticalSpacer(height = MaterialTheme.dimensions.extraLargeSpacing)
            }
        }
    }
}

/**
 * Draws the header in midBlue: a heavier headlineSmall title and a heavier labelLarge subtitle,
 * both full width, separated by a sectionSpacing gap.
 */
@Composable
private fun InsightHeader() {
    Text(
        text = stringResource(ResourceIds2.insightsHeaderTitle),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.midBlue,
        style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight()
    )
    VerticalSpacer(height = MaterialTheme.dimensions.sectionSpacing)
    Text(
        text = stringResource(ResourceIds2.insightsHeaderSubtitle),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.midBlue,
        style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
    )
}
