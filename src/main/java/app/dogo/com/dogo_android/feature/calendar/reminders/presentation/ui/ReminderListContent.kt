package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components.ReminderListComponent
import reminders.ReminderListEvent
import reminders.ReminderListState

internal class ReminderListContent(
    private val fragment: ReminderListFragment,
    private val state: State<ReminderListState>,
) {

    /**
     * Reading state.value during composition makes the content recompose whenever the state
     * changes.
     */
    private val currentState
        get() = state.value

    @Composable
    fun PullToRefreshContent(scope: BoxScope) {
        when (val current = currentState) {
            // Loading and Error draw nothing here. The refresh indicator covers Loading, and
            // errors reach the fragment through the errors flow.
            ReminderListState.Loading, ReminderListState.Error -> Unit
            is ReminderListState.Content -> {
                // Keyed on fragment, so the same lambda instance is reused across recompositions.
                val onEvent = remember(fragment) { { event: ReminderListEvent -> dispatchEvent(event) } }
                ReminderListComponent(
                    items = current.items,
                    selected = current.selected,
                    others = current.others,
                    onEvent = onEvent
                )
            }
        }
    }

    private fun dispatchEvent(event: ReminderListEvent) {
        fragment.viewModel.onEvent(event)
    }
}
