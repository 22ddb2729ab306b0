/*
 * Renders the body of the pull-to-refresh box from the current reminder list state and passes user
 * events from the list component back to the fragment's view model. The value is read from the
 * State object during composition, so the body recomposes when the state changes. While the state
 * is Loading nothing is drawn, which leaves only the parent's refresh indicator.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components.ReminderListContent as ReminderListComponent
import calendar.reminderlist.ReminderEvent
import calendar.reminderlist.ReminderListState

internal class ReminderListContent(
    private val fragment: ReminderListFragment,
    private val state: State<ReminderListState>,
) {

    private val currentState
        get() = state.value

    @Composable
    fun PullToRefreshContent(scope: BoxScope) {
        when (val current = currentState) {
            ReminderListState.Loading -> Unit
            is ReminderListState.Success -> {
                // Because remember is keyed on the fragment, the same lambda is kept across
                // recompositions and the list component keeps receiving one onEvent; a different
                // fragment gets a new lambda.
                val onEvent = remember(fragment) { { event: ReminderEvent -> dispatchEvent(event) } }
                ReminderListComponent(
                    reminders = current.filteredReminders,
                    selectedFilter = current.selectedFilter,
                    filterItems = current.filters,
                    onEvent = onEvent
                )
            }
        }
    }

    private fun dispatchEvent(event: ReminderEvent) {
        fragment.viewModel.onEvent(event)
    }
}
