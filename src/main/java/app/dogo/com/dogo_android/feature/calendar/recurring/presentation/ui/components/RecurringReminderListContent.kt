/*
 * Renders the recurring-reminder screen as one scrolling list, with an optional notifications
 * prompt followed by one row per reminder section. Prompt and row callbacks become
 * ReminderListEvent values sent to the single onEvent handler, so the caller owns all state.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.dogo.com.dogo_android.compose.AppColors

import app.reminders.ui.ReminderListEvent

import theme.dimensions

import reminder.UIRecurringReminderSection

/**
 * listState comes from the caller so scroll position survives recomposition and can be driven from
 * outside; the caller's modifier is applied before the white background and full width.
 */
@Composable
fun RecurringReminderListContent(
    sections: List<UIRecurringReminderSection>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    areNotificationsEnabled: Boolean,
    onEvent: (ReminderListEvent) -> Unit,
) {
    LazyColumn(
        modifier =
            modifier
                .background(AppColors.white)
                .fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(MaterialTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
    ) {
        // With notifications enabled, the prompt is omitted and the sections start at the top.
        if (!areNotificationsEnabled) {
            item {
                EnableNotificationsItem(
                    onTurnOnClick = { onEvent(ReminderListEvent.DismissClicked) },
                )
            }
        }

        // Rows are keyed by category id so Compose keeps each row's state across reorders; two
        // sections sharing an id make LazyColumn throw.
        items(
            sections,
            key = { it.category.id },
        ) { section ->
            RecurringReminderSectionItem(
                item = section,
                isLastItem = areNotificationsEnabled,
                onAddNewReminderClicked = { categoryId ->
                    onEvent(ReminderListEvent.AddNewReminderClicked(categoryId))
                },
                onReminderClicked = { typeId, reminderId ->
                    onEvent(ReminderListEvent.ReminderClicked(typeId, reminderId))
                },
            )
        }
    }
}
