/*
 * Draws a clickable calendar tab label and a schedule view that shows days side by side in a
 * horizontally scrolling row. CalendarMenuTab shows one mode's title and styles it as selected
 * when that mode equals the current selection. ScheduleViewContent puts a month label, an hour
 * axis and the row of days inside a vertically scrolled column. The first visible day in the row
 * sets which month the label shows. A change of newestItem scrolls the row to that day, and tag
 * clicks inside a day's events reach the caller as CalendarUiEvent.TagsSelected.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleViewWrapper
import resources.StringIds
import sizes.dimensions
import calendarday.CalendarDayItem
import calendarui.CalendarUiEvent
import binding.ViewMode
import java.text.DateFormatSymbols
import kotlin.collections.getOrNull

/**
 * The tab does not change selection itself: a click passes its own item to onClick, and the caller
 * must send back a new selectedItem before the color and weight change.
 */
@Composable
fun CalendarMenuTab(
    modifier: Modifier,
    item: ViewMode,
    selectedItem: ViewMode,
    onClick: (ViewMode) -> Unit
) {
    Box(
        modifier = modifier
            .padding(
                vertical = MaterialTheme.dimensions.verticalPadding
            )
            .clickable {
                onClick(item)
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = when (item) {
                    ViewMode.OVERVIEW -> {
                        stringResource(StringIds.overviewTabTitle)
                    }

                    else -> {
                        stringResource(StringIds.scheduleTabTitle)
                    }
                },
                modifier = Modifier,
                color = if (selectedItem == item) AppColors.forestGreen else AppColors.lightSteel,
                style = if (selectedItem == item) withHeavierFontWeight(MaterialTheme.typography.headlineSmall) else MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

@Composable
fun ScheduleViewContent(
    screenListState: ScrollState,
    items: List<CalendarDayItem>,
    newestItem: CalendarDayItem?,
    onEvent: (CalendarUiEvent) -> Unit
) {
    // Start two days before today so the current day is not pinned to the edge.
    val calendarTodayIndex = items.indexOfFirst { it.isToday }
    // For example, if today is at index 5 the row starts at index 3; if today is at index 1, or is
    // missing so indexOfFirst returns -1, the result is negative and is clamped to 0.
    val todayScrollIndex = (calendarTodayIndex - 2).coerceAtLeast(0)

    // The initial index only applies when the state is first created, so later changes to items do
    // not move the row back to today.
    val dayListState = rememberLazyListState(initialFirstVisibleItemIndex = todayScrollIndex)

    // Keying remember on items gives derivedStateOf a fresh reference when a new list arrives;
    // otherwise it would keep reading the old list.
    val visibleMonth by remember(items) {
        derivedStateOf {
            // This recomputes when the first visible index or the items list changes. When the list is empty or
            // the index is out of range, the month falls back to 1.
            items.getOrNull(dayListState.firstVisibleItemIndex)?.month ?: 1
        }
    }

    // The effect restarts only when newestItem changes. indexOf compares by equality, and an item
    // that is not in the list gives -1 and no scroll. With the same two-day offset, index 10
    // scrolls to index 8.
    LaunchedEffect(newestItem) {
        if (newestItem != null) {
            val index = items.indexOf(newestItem)

            if (index >= 0) {
                dayListState.scrollToItem((index - 2).coerceAtLeast(0))
            }
        }
    }

    // The same value is used for the hour axis's hourHeight and for each day header's height.
    val dayHeaderHeight = 56.dp

    // This column scrolls vertically with the caller's state, while the LazyRow below scrolls
    // horizontally with its own state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(screenListState)
    ) {
        ScheduleMonthTextSwitcher(visibleMonth)

        Row {
            ScheduleHourAxis(
                hourHeight = dayHeaderHeight
            )

            LazyRow(
                modifier = Modifier, state = dayListState
            ) {
                // No keys are given, so the row tracks days by position rather than by identity.
                items(items.size, key = null, contentType = { null }) { index ->
                    val item = items[index]

                    // IntrinsicSize.Min sizes the row to its content, which lets the first
                    // divider's fillMaxHeight span the header and events.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .padding(bottom = 40.dp)
                    ) {
                        VerticalDivider(
                            modifier = Modifier.fillMaxHeight(),
                            thickness = 0.5.dp,
                            color = AppColors.mistBlue
                        )

                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Column(modifier = Modifier.height(dayHeaderHeight)) {
                                Text(
                                    text = item.dayOfMonth.toString(),
                                    color = if (item.isToday) AppColors.forestGreen else AppColors.stoneGray,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier.padding(top = 16.dp)
                                )
                                Text(
                                    text = DateFormatSymbols().shortWeekdays[item.weekday],
                                    color = if (item.isToday) AppColors.forestGreen else AppColors.stoneGray,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier.padding(top = 8.dp)
                                )
                            }

                            // The event list is rendered by the wrapper, and each tag click
                            // becomes a TagsSelected event sent through onEvent.
                            ScheduleViewWrapper(
                                Modifier,
                                items = item.events,
                                onTagClicked = { tags ->
                                    onEvent(CalendarUiEvent.TagsSelected(tags))
                                }
                            )
                        }

                        VerticalDivider(thickness = 0.5.dp, color = AppColors.mistBlue)
                    }
                }
            }
        }
    }
}
