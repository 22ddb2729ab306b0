/*
 * Renders the reminders screen: a horizontal row of filter tabs above a vertical list of reminders
 * grouped into sections with sticky headers. ReminderListContent holds the list's scroll state and
 * passes the filter items and reminders to two LazyListScope builders. Clicks from both areas go
 * back through the single onEvent callback, as FilterSelected or ReminderOpened. Sections appear
 * in a fixed order whatever the input order, and reminders keep their input order within each
 * section.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import sizes.dimensions
import app.dogo.timeline.DueSectionType
import calendar.reminder.FilterItem
import calendar.reminder.UICalendarReminder
import calendar.reminderlist.ReminderEvent

/**
 * Stores no selection. The caller must pass a new selectedFilter after a FilterSelected event for
 * the highlight to move.
 */
@Composable
fun ReminderListContent(
    reminders: List<UICalendarReminder>,
    selectedFilter: FilterItem,
    filterItems: List<FilterItem>,
    onEvent: (ReminderEvent) -> Unit,
) {
    // Remembered so the list keeps its scroll position when the reminders or the filter change and
    // the screen recomposes.
    val listState = rememberLazyListState()
    val dimens = MaterialTheme.dimensions

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The background is applied before the padding, so the padded area around the tabs is also
        // white.
        LazyRow(
            modifier =
                Modifier
                    .background(AppColors.white)
                    .fillMaxWidth()
                    .padding(
                        start = dimens.spacingM,
                        end = dimens.spacingM,
                        bottom = dimens.spacingS,
                        top = 0.dp,
                    ),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingW),
        ) {
            buildFilterRow(
                filterItems = filterItems,
                selectedFilter = selectedFilter,
                onEvent = onEvent,
            )
        }

        // The ivory list background matches the sticky headers' background, so items scrolling
        // under a header stay hidden behind it.
        LazyColumn(
            modifier =
                Modifier
                    .background(AppColors.ivory)
                    .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(dimens.spacingM),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingR),
        ) {
            buildReminderColumn(
                reminders = reminders,
                onEvent = onEvent,
            )
        }
    }
}

@Composable
fun FilterTab(
    item: FilterItem,
    selected: Boolean,
    onClick: (FilterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Falls back to the raw key when the item has no string resource. For example, a filter whose
    // label is null shows its key text.
    val label = item.label?.let { stringResource(it) } ?: item.key
    val bgColor = if (selected) AppColors.forestGreen else AppColors.white
    val textColor = if (selected) AppColors.white else AppColors.midBlue
    val borderColor = if (selected) AppColors.forestGreen else AppColors.mistBlue
    val dims = MaterialTheme.dimensions
    val textStyle =
        if (selected) {
            // The weight increase is applied twice for the selected tab, making it one step bolder
            // than the unselected tabs built below.
            MaterialTheme.typography.bodyLarge.withHeavierFontWeight().withHeavierFontWeight()
        } else {
            MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
        }
    // Clipping comes before clickable, so the click ripple stays inside the rounded shape. The
    // border uses the same shape, and the padding is applied last, so it sits inside the border.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(dims.spacingL))
            .clickable(onClick = { onClick(item) })
            .background(bgColor)
            .border(dims.borderWidth, borderColor, RoundedCornerShape(dims.spacingL))
            .padding(horizontal = dims.spacingXS, vertical = dims.spacingXL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = textColor,
            style = textStyle
        )
    }
}

private fun LazyListScope.buildFilterRow(
    filterItems: List<FilterItem>,
    selectedFilter: FilterItem,
    onEvent: (ReminderEvent) -> Unit,
) {
    // Selection is decided by key equality, not object identity. Any item sharing the selected
    // filter's key is highlighted.
    items(filterItems) { item ->
        FilterTab(
            item = item,
            selected = selectedFilter.key == item.key,
            onClick = { onEvent(ReminderEvent.FilterSelected(item)) },
        )
    }
}

private fun LazyListScope.buildReminderColumn(
    reminders: List<UICalendarReminder>,
    onEvent: (ReminderEvent) -> Unit,
) {
    // groupBy keeps the input order of reminders within each group.
    val grouped = reminders.groupBy { it.dueSectionType }
    // DUE_TODAY is absent from this list because its reminders are merged into the UPCOMING_TODAY
    // section below. The exhaustive when further down shows that the enum has five values, so
    // every reminder lands in exactly one displayed section.
    val order =
        listOf(
            DueSectionType.OVERDUE,
            DueSectionType.UPCOMING_TODAY,
            DueSectionType.THIS_WEEK,
            DueSectionType.UPCOMING,
        )
    // Example: two DUE_TODAY reminders and one UPCOMING_TODAY reminder produce a single today
    // section of three items, with the two due ones first.
    order.forEach { sectionType ->
        // The "today" section also shows reminders that are already due today
        val sectionItems =
            if (sectionType == DueSectionType.UPCOMING_TODAY) {
                (grouped[DueSectionType.DUE_TODAY] ?: emptyList()) + (grouped[DueSectionType.UPCOMING_TODAY] ?: emptyList())
            } else {
                // This can be null when no reminder has this type. The null and empty check below
                // handles both cases alike.
                grouped[sectionType]
            }

        // A section with no reminders gets neither a header nor items.
        if (!sectionItems.isNullOrEmpty()) {
            // Each section's header stays pinned at the top while that section's items scroll
            // beneath it.
            stickyHeader {
                // Only the overdue header uses peach; every other header uses midBlue.
                Text(
                    text =
                        when (sectionType) {
                            DueSectionType.OVERDUE -> stringResource(ResourceIds2.overdueHeader)
                            DueSectionType.DUE_TODAY -> stringResource(ResourceIds2.todayHeader)
                            DueSectionType.UPCOMING_TODAY -> stringResource(ResourceIds2.todayHeader)
                            DueSectionType.UPCOMING -> stringResource(ResourceIds2.upcomingHeader)
                            DueSectionType.THIS_WEEK -> stringResource(ResourceIds2.thisWeekHeader)
                        },
                    modifier =
                        Modifier
                            .background(AppColors.ivory)
                            .fillMaxWidth()
                            .padding(
                                top = MaterialTheme.dimensions.spacingL,
                                bottom = MaterialTheme.dimensions.spacingXL,
                            ),
                    color = if (sectionType == DueSectionType.OVERDUE) AppColors.peach else AppColors.midBlue,
                    style = AppTextStyles.sectionHeader.withHeavierFontWeight(),
                )
            }
            // Colours come from each reminder's own dueSectionType, not from the section. A
            // DUE_TODAY item in the today section therefore keeps its own colours next to
            // UPCOMING_TODAY items. A click sends both typeId and id.
            items(sectionItems) { reminder ->
                ReminderItem(
                    containerColor = reminder.dueSectionType.color,
                    dateText = reminder.dateText,
                    reminderTitleText = reminder.title,
                    reminderInfoText = reminder.note,
                    dueStatus = reminder.dueLabelStatus,
                    labelColor = reminder.dueSectionType.colorLabel,
                    reminderIcon = reminder.iconUrl,
                    onClick = {
                        onEvent(
                            ReminderEvent.ReminderOpened(
                                typeId = reminder.typeId,
                                id = reminder.id,
                            ),
                        )
                    },
                )
            }
        }
    }
}
