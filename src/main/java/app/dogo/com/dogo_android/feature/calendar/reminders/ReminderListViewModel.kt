/*
 * Holds the state of the reminder list screen. loadData fetches reminders through the interactor
 * and publishes a Success state that shows every reminder, with filters built from their tags.
 * onEvent turns UI events into one-shot effects or filter changes. Filtering only works on a
 * Success state and always derives its list from allReminders, so a filter never narrows an
 * earlier filter's result. Effects and errors go out on separate shared flows with no replay, so
 * only collectors active at emit time receive them.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.calendar.reminders.domain.ReminderListInteractor
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import calendar.reminder.FilterItem
import calendar.reminder.UICalendarReminder
import calendar.reminderlist.ReminderEffect
import calendar.reminderlist.ReminderEvent
import calendar.reminderlist.ReminderListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ReminderListViewModel(
    private val interactor: ReminderListInteractor,
) : ViewModel() {

    private val mutableState = MutableStateFlow<ReminderListState>(ReminderListState.Loading)
    val state: StateFlow<ReminderListState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<ReminderEffect>()
    val events: SharedFlow<ReminderEffect> = mutableEvents

    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = mutableErrors

    private fun buildFilters(reminders: List<UICalendarReminder>): List<FilterItem> {
        // Tags are deduplicated and sorted, so ["Walk", "Feed", "Walk"] gives the filters [All,
        // Feed, Walk], with All always first.
        val tags = reminders.map { it.displayableFilterTag }.distinct().sorted()
        return listOf(FilterItem.getAll()) + tags.map { FilterItem(key = it) }
    }

    fun loadData(forceRemote: Boolean = false) {
        viewModelScope.launchWithUiState(
            uiState = mutableState,
            errors = mutableErrors,
        ) {
            // Resetting to Loading means a reload drops the old Success state, and applyFilter is
            // ignored until the new data arrives.
            mutableState.value = ReminderListState.Loading
            val reminders = interactor.getReminders(forceRemote)
            val filters = buildFilters(reminders)
            // The block's last expression is the state handed back to launchWithUiState, and it
            // starts with the all filter selected and the full list shown.
            ReminderListState.Success(
                allReminders = reminders,
                filteredReminders = reminders,
                selectedFilter = FilterItem.getAll(),
                filters = filters,
            )
        }
    }

    fun onEvent(event: ReminderEvent) {
        viewModelScope.launch {
            when (event) {
                ReminderEvent.Close -> mutableEvents.emit(ReminderEffect.Close)
                is ReminderEvent.ReminderOpened -> mutableEvents.emit(
                    ReminderEffect.Open(event.typeId, event.id)
                )
                is ReminderEvent.FilterSelected -> applyFilter(event.filter)
            }
        }
    }

    fun applyFilter(filter: FilterItem) {
        // Before data has loaded, or after a failure, selecting a filter does nothing.
        val currentState = mutableState.value as? ReminderListState.Success ?: return
        val filtered = if (filter == FilterItem.getAll()) {
            currentState.allReminders
        } else {
            currentState.allReminders.filter {
                // The match ignores case, so the key "walk" selects reminders tagged "Walk".
                it.displayableFilterTag.equals(filter.key, ignoreCase = true)
            }
        }
        mutableState.value = currentState.copy(
            filteredReminders = filtered,
            selectedFilter = filter,
        )
    }
}
