/*
 * Renders events as a date-grouped scrolling list. ScheduleListContent groups the events once per
 * distinct events list. It then emits each group into a LazyColumn as a sticky date header
 * followed by one ScheduleItem card per event. Grouping labels today's and yesterday's events
 * specially, and every other date gets a formatted weekday label. Tapping a card reports the
 * event's id and type id through onEvent as CalendarUiEvent.EventSelected, so the caller owns all
 * navigation and state.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.ColorParser
import app.dogo.com.dogo_android.compose.ComposeDefaults
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.toTextStyle
import app.dogo.com.dogo_android.core.utils.TimeUtils
import androidx.compose.material3.VerticalDivider
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.EventIcon
import app.dogo.com.dogo_android.util.extensionfunction.EpochDateConverter
import app.dogo.externalmodel.model.responses.EventItem
import dimens.spacing
import calendarui.CalendarUiEvent
import resources.R
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@Composable
fun ScheduleListContent(
    events: List<EventItem>,
    screenListState: LazyListState,
    onEvent: (CalendarUiEvent) -> Unit,
) {
    // events grouped under their date header, in list order
    val sections = remember(events) { addEventSections(events) }
    LazyColumn(
        modifier = Modifier
            .background(DogoColors.screenBackground())
            .fillMaxSize(),
        state = screenListState,
        contentPadding = PaddingValues(MaterialTheme.spacing.listPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing)
    ) {
        // Each event id must be unique across the whole list, because LazyColumn does not accept
        // duplicate item keys.
        addEventSectionsToList(sections, onEvent)
    }
}

/**
 * Draws a group's date label on a full-width opaque background, so rows scrolling under the sticky
 * header stay hidden.
 */
@Composable
private fun DateHeaderItem(header: CalendarListHeader) {
    // Today and Yesterday pair a localized word with a date formatted from the current clock. A
    // Weekday header shows its stored string, or nothing when that string is null.
    val text = when (header) {
        CalendarListHeader.Today -> {
            val dateStr = TimeUtils.formatDate(TimeUtils.nowMillis(), TimeUtils.DateFormat2.DATE)
            "${stringResource(R.string.today)}, $dateStr"
        }

        CalendarListHeader.Yesterday -> {
            // Subtracts exactly 24 hours of milliseconds. For example, 10:00 on a given day
            // becomes 10:00 the previous day, and only its date part is shown.
            val dateStr = TimeUtils.formatDate(
                TimeUtils.nowMillis() - TimeUnit.DAYS.toMillis(1),
                TimeUtils.DateFormat2.DATE
            )
            "${stringResource(R.string.yesterday)}, $dateStr"
        }

        is CalendarListHeader.Weekday -> header.formattedString ?: ""
    }

    val style = ComposeDefaults.Body.toTextStyle()
    val color = DogoColors.textPrimary()
    Text(
        text = text,
        modifier = Modifier
            .background(DogoColors.screenBackground())
            .fillMaxWidth()
            .padding(
                top = MaterialTheme.spacing.headerTopPadding,
                bottom = MaterialTheme.spacing.headerBottomPadding
            ),
        color = color,
        style = style
    )
}

/**
 * Stateless card showing one event: an icon on a coloured background, then date, title and note,
 * then a divider. The caller supplies all text already formatted, and receives taps through
 * onClick.
 */
@Composable
fun ScheduleItem(
    backgroundColor: Color,
    dateText: String,
    titleText: String,
    noteText: String,
    iconUrl: String,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.spacing.cardPadding),
        colors = CardDefaults.cardColors(containerColor = DogoColors.cardBackground()),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.spacing.cardElevation),
        content = {
            Row(
                modifier = Modifier
                    .padding(MaterialTheme.spacing.cardPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.cardPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                EventIcon(
                    imageUrl = iconUrl,
                    placeholder = R.drawable.ic_event_placeholder,
                    size = MaterialTheme.spacing.iconSize,
                    background = backgroundColor,
                    imagePadding = PaddingValues(MaterialTheme.spacing.itemSpacing),
                )

                // weight(1f) gives the text column all the width left between the icon and the
                // divider, so long titles wrap instead of pushing the divider out.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = dateText,
                        color = DogoColors.textSecondary(),
                        style = MaterialTheme.typography.labelMedium.toTextStyle()
                    )
                    Text(
                        text = titleText,
                        color = DogoColors.textPrimary(),
                        style = MaterialTheme.typography.bodyMedium.toTextStyle()
                    )
                    // An empty note still takes a text line plus spacing, so cards keep a uniform
                    // layout.
                    Text(
                        text = noteText,
                        color = DogoColors.textSecondary(),
                        style = MaterialTheme.typography.labelMedium.toTextStyle()
                    )
                }

                VerticalDivider(color = DogoColors.divider())
            }

        }
    )
}

/**
 * Builds the header-to-events map in one pass. mutableMapOf keeps insertion order, so sections
 * appear in the order their first event occurs in the input, and events keep their input order
 * within a section.
 */
private fun addEventSections(events: List<EventItem>): Map<CalendarListHeader, List<EventItem>> {
    val sections = mutableMapOf<CalendarListHeader, MutableList<EventItem>>()
    events.forEach { event ->
        val eventDate = EpochDateConverter.fromEpochMillis(event.eventTimeMs)
        val header = when {
            // Both comparisons read the current date when grouping runs. An event on the previous
            // calendar day goes under Yesterday, while one two days back gets a Weekday header
            // with its formatted date.
            eventDate == LocalDate.now() -> CalendarListHeader.Today
            eventDate == LocalDate.now().minusDays(1) -> CalendarListHeader.Yesterday
            else -> CalendarListHeader.Weekday(
                TimeUtils.formatDate(
                    event.eventTimeMs,
                    TimeUtils.DateFormat2.WEEKDAY_DATE
                )
            )
        }
        // Events whose headers compare equal are appended to the same list. A new header starts a
        // fresh list.
        sections.getOrPut(header) { mutableListOf() }.add(event)
    }
    return sections
}

private fun LazyListScope.addEventSectionsToList(
    sections: Map<CalendarListHeader, List<EventItem>>,
    onEvent: (CalendarUiEvent) -> Unit
) {
    // Each section yields one sticky header keyed by its header value and then its event rows, so
    // headers and rows share one key space.
    sections.forEach { (header, list) ->
        this.stickyHeader(key = header) {
            DateHeaderItem(
                header = header
            )
        }

        // contentType null puts every row in the same type, letting Compose reuse any row's layout
        // for any other.
        this.items(
            items = list,
            key = { it.id },
            contentType = { null }
        ) {
            // The colour is parsed from the event's hex string on each composition of the row. A
            // null date format result or a null note is shown as empty text. The click passes the
            // event's id and type id up unchanged.
            ScheduleItem(
                backgroundColor = ColorParser.parse(it.backgroundColorHex),
                dateText = TimeUtils.formatDate(it.eventTimeMs, TimeUtils.DateFormat2.TIME_DATE) ?: "",
                titleText = it.title,
                noteText = it.note ?: "",
                iconUrl = it.iconUrl,
                onClick = {
                    onEvent(
                        CalendarUiEvent.EventSelected(
                            it.id,
                            it.typeId
                        )
                    )
                }
            )
        }

    }
}
