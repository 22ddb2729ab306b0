/*
 * Provides the Compose pieces of a calendar schedule screen: filter chips, an hour axis, an
 * animated month label and a bottom-sheet filter picker. CalendarFilterContent draws one
 * AllFiltersChip followed by one FilterChip per selected filter, and turns their clicks into
 * CalendarUiEvent values passed to onEvent. BottomSheetListPicker keeps its own working set of
 * picked FilterItems, seeded from selectedItems. It hands that set back as a list through
 * onDismiss when the sheet is dismissed, closed or applied. ScheduleHourAxis and
 * ScheduleMonthTextSwitcher hold no state and only render what they are given.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoSpacer
import app.dogo.com.dogo_android.compose.lazyListScrollOffset
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.externalmodel.model.responses.FilterItem
import calendarui.CalendarUiEvent
import filters.FilterOption
import kotlinx.coroutines.launch
import resources.R
import sizes.dimens
import java.text.DateFormatSymbols

/**
 * Draws one selected filter as a rounded chip whose click passes the same item back to onClick.
 * Clipping comes before clickable, so the ripple stays inside the rounded shape. The border uses
 * the fill colour, so it adds width without a visible outline. Padding is applied last, so it
 * insets the content rather than the background.
 */
@Composable
fun FilterChip(item: FilterItem, onClick: (FilterItem) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(MaterialTheme.dimens.sizeM))
            .clickable { onClick(item) }
            .background(AppColors.chipBackground)
            .border(
                MaterialTheme.dimens.borderWidth,
                AppColors.chipBackground,
                RoundedCornerShape(MaterialTheme.dimens.sizeM)
            )
            .padding(
                horizontal = MaterialTheme.dimens.chipHorizontalPadding,
                vertical = MaterialTheme.dimens.spacingXs
            )
    ) {
        // The leading spacer and the trailing icon frame the title.
        Row(verticalAlignment = Alignment.CenterVertically) {
            DogoSpacer(Modifier.width(MaterialTheme.dimens.spacingS))
            Text(
                text = item.title,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight()
            )
            Image(
                painter = painterResource(R.drawable.ic_filter_chip),
                contentDescription = stringResource(R.string.filter_chip_icon),
                modifier = Modifier.size(MaterialTheme.dimens.sizeS)
            )
        }
    }
}

/**
 * The row's height fixes the axis length. For example, a slot height of 30dp and an hourHeight of
 * 20dp give 30 * 48 + 20 = 1460dp.
 */
@Composable
internal fun ScheduleHourAxis(hourHeight: Dp) {
    // 48 slots of the schedule plus the top offset
    Row(modifier = Modifier.height(dimensionResource(R.dimen.schedule_slot_height) * 48 + hourHeight)) {
        // The labels are placed by SpaceBetween over the height left after the top padding, not
        // one per slot. The 24 labels share 23 equal gaps, so the first sits at the top of that
        // area and the last at its bottom.
        Column(
            modifier = Modifier
                .padding(top = hourHeight)
                .fillMaxHeight()
                .padding(horizontal = MaterialTheme.dimens.spacingM),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Labels run from hour 0 to hour 23 at minute 0. Their text format comes entirely from
            // Utilities.formatTimeOfDay and the current context.
            for (hour in 0 until 24) {
                Text(
                    Utilities.formatTimeOfDay(LocalContext.current, hour, 0),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // The divider is the last child of the row, so it separates the labels from whatever is
        // laid out after this axis.
        VerticalDivider(thickness = 0.5.dp, color = AppColors.dividerColor)
    }
}

@Composable
internal fun ScheduleMonthTextSwitcher(month: Int, modifier: Modifier = Modifier) {
    // DateFormatSymbols uses the default locale, so month names follow the device language. The
    // month is a zero-based index into this array, where 0 is January.
    val months = DateFormatSymbols().months
    // An out-of-range index such as -1 or 20 falls back to the first entry. An empty string is
    // used only if the array itself is empty.
    val monthToShow = if (month in months.indices) {
        months[month]
    } else {
        months.firstOrNull() ?: ""
    }

    Box(
        modifier.padding(horizontal = 24.dp).padding(bottom = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The animation is keyed on the month name, so it runs only when the displayed text
        // actually changes. The lambda parameter shadows the function's month argument and is the
        // string drawn in each animated slot.
        AnimatedContent(
            targetState = monthToShow,
            transitionSpec = ::monthTransitionSpec,
            label = "month_transition",
        ) { month ->
            Text(month)
        }
    }
}

/**
 * The incoming name starts one full height below and slides up while fading in. The outgoing name
 * slides up by its height while fading out. togetherWith runs both transitions at the same time.
 */
private fun monthTransitionSpec(targetState: AnimatedContentTransitionScope<String>): ContentTransform {
    return (slideInVertically { height -> height } + fadeIn()) togetherWith
            (slideOutVertically { height -> -height } + fadeOut())
}

/**
 * Shares the chip shape, border and padding of FilterChip, but has a yellow fill and a leading
 * icon. Clicking it calls onClick with no argument.
 */
@Composable
internal fun AllFiltersChip(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(MaterialTheme.dimens.sizeM))
            .clickable { onClick() }
            .background(AppColors.sunnyYellow)
            .border(
                MaterialTheme.dimens.borderWidth,
                AppColors.chipBackground,
                RoundedCornerShape(MaterialTheme.dimens.sizeM)
            )
            .padding(
                horizontal = MaterialTheme.dimens.chipHorizontalPadding,
                vertical = MaterialTheme.dimens.spacingXs
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_all_filters),
                contentDescription = stringResource(R.string.all_filters_icon),
                modifier = Modifier.size(MaterialTheme.dimens.sizeM)
            )
            DogoSpacer(Modifier.width(MaterialTheme.dimens.spacingS))
            Text(
                text = stringResource(R.string.all_filters),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
            )
            // The badge appears only for a positive count, so zero or a negative value shows the
            // bare label. The circular background behind padded text stretches into a pill for
            // counts with two or more digits.
            if (count > 0) {
                DogoSpacer(Modifier.width(MaterialTheme.dimens.spacingXs))
                Text(
                    count.toString(),
                    modifier = Modifier
                        .background(AppColors.badgeBackground, CircleShape)
                        .padding(horizontal = 5.dp),
                    color = AppColors.butter,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
                )
            }
        }
    }
}

/**
 * Lets the user toggle options from allItems and reports the chosen FilterItems through onDismiss
 * on every exit path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetListPicker(
    allItems: List<FilterOption>,
    selectedItems: List<FilterItem>,
    onDismiss: (List<FilterItem>) -> Unit
) {
    // Skipping the partial state makes the sheet open fully, and hide() takes it straight to
    // hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val listState = rememberLazyListState()

    val scope = rememberCoroutineScope()
    // The selection is remembered without a key, so it is seeded from selectedItems only once.
    // Later changes to selectedItems do not reset an open sheet, and duplicate items collapse into
    // one entry.
    var selected by remember { mutableStateOf(selectedItems.toSet()) }

    // A swipe down or a scrim tap reports the current selection, so dismissing applies the changes
    // instead of discarding them. The empty dragHandle removes the default handle.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(selected.toList()) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.dimens.sheetTopPadding),
        sheetState = sheetState,
        containerColor = AppColors.sunnyYellow,
        dragHandle = {},
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            CloseButton(
                modifier = Modifier
                    .padding(start = MaterialTheme.dimens.spacingXl)
                    .align(Alignment.CenterStart),
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // The hide animation runs in a coroutine, and invokeOnCompletion fires
                        // whether it finishes or is cancelled. The isVisible check means onDismiss
                        // runs only if the sheet really ended up hidden.
                        if (!sheetState.isVisible) onDismiss(selected.toList())
                    }
                }
            )
            Text(
                text = stringResource(R.string.all_filters),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleMedium.withHeavierFontWeight()
            )
        }
        // The bottom bar is aligned to BottomCenter in this Box, so it overlays the list. The
        // list's bottom content padding gives its last rows room to scroll up from under the bar.
        Box(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimens.spacingL),
                state = listState,
                contentPadding = PaddingValues(bottom = MaterialTheme.dimens.spacingXxl),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingXs),
            ) {
                // Rows are keyed by option id, so every id in allItems must be unique; LazyColumn
                // rejects duplicate keys at runtime.
                items(items = allItems, key = { it.id }) { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Toggling relies on FilterItem equality. Tapping a selected row
                                // removes it, and two options whose filters are equal toggle
                                // together.
                                selected = if (option.filter in selected) {
                                    selected - option.filter
                                } else {
                                    selected + option.filter
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = option.filter.title,
                            color = AppColors.textPrimary
                        )
                    }
                }
            }
            // derivedStateOf recomputes only when the list scroll state it reads changes. The
            // alpha is the offset divided by spacingL, so an offset equal to half of spacingL
            // gives a shadow at alpha 0.5.
            val scrollOffset by remember { derivedStateOf { lazyListScrollOffset(listState) } }
            // Bottom bar fades in a shadow as the list scrolls underneath it
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                AppColors.fadeShadow.copy(alpha = scrollOffset / MaterialTheme.dimens.spacingL)
                            ),
                            endY = with(LocalDensity.current) { MaterialTheme.dimens.gradientHeight.toPx() },
                            tileMode = TileMode.Clamp
                        )
                    )
                    .padding(top = MaterialTheme.dimens.spacingS),
                color = AppColors.sunnyYellow
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Clear empties only the working selection. The sheet stays open, and nothing
                    // is reported until the sheet is dismissed or Apply is pressed.
                    TextButton(onClick = { selected = emptySet() }) {
                        Text(text = stringResource(R.string.clear))
                    }
                    // Apply calls onDismiss directly without running the hide animation that the
                    // close button uses.
                    TextButton(onClick = { onDismiss(selected.toList()) }) {
                        Text(text = stringResource(R.string.apply))
                    }
                }
            }
        }
    }
}

/**
 * The all-filters chip always comes first and its badge shows selectedFilters.size. Its click
 * sends Clear, and each filter chip's click sends FilterSelected carrying that chip's item. Filter
 * items have no keys, so the row tracks them by position.
 */
@Composable
internal fun CalendarFilterContent(
    selectedFilters: List<FilterItem>,
    onEvent: (CalendarUiEvent) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .background(AppColors.sunnyYellow)
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.dimens.spacingL,
                end = MaterialTheme.dimens.spacingL,
                bottom = MaterialTheme.dimens.spacingXl
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingM)
    ) {
        item {
            AllFiltersChip(
                count = selectedFilters.size,
                onClick = { onEvent(CalendarUiEvent.Clear) }
            )
        }
        items(selectedFilters) { filter ->
            FilterChip(filter, onClick = { onEvent(CalendarUiEvent.FilterSelected(it)) })
        }
    }
}

/**
 * The icon takes its colour from textPrimary through iconButtonColors and has no content
 * description of its own.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(contentColor = AppColors.textPrimary)
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
