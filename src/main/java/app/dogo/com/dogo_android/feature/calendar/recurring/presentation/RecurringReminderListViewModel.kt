/*
 * Drives a recurring reminder list screen. loadData moves the state flow to Loading, then to a
 * Result holding the sections and the notifications-enabled flag, or to Empty on failure. onEvent
 * turns user events into one-off navigation effects by looking up sections in the current Result,
 * and it sends dismissals to the notification permission pop-up repository. Failures while
 * handling an event are tracked and emitted on errors. If the state was not a Result at the time,
 * the list is reloaded with a forced refresh, so events that need sections only work after a
 * successful load.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.calendar.recurring.domain.RecurringReminderListInteractor
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.reminders.ui.ReminderListEvent
import app.reminders.ui.ReminderListResult
import app.reminders.ui.ReminderNavigation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import livedata.Event
import reminder.ReminderCreateDestination
import reminder.ReminderEditDestination

class RecurringReminderListViewModel(
    private val interactor: RecurringReminderListInteractor,
    private val tracker: AnalyticsTracker,
    private val utilities: Utilities,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state until the first load finishes.
     */
    private val _state = MutableStateFlow<ReminderListResult>(ReminderListResult.Loading)
    val state = _state.asStateFlow()

    /**
     * There is no replay, so a navigation effect emitted while nothing collects is dropped.
     */
    private val _effects = MutableSharedFlow<ReminderNavigation>()
    val effects: SharedFlow<ReminderNavigation> = _effects

    private val _errors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = _errors

    /**
     * This is the repository's own outcome channel, so the screen observes exactly what the
     * repository publishes.
     */
    val notificationPermissionOutcome: Event<NotificationPermissionFlowOutcome> = notificationPermissionPopUpRepository.outcomeChannel

    /**
     * Passes forceRefresh = true down through the interactor to the repository.
     */
    fun refresh() {
        loadData(forceRefresh = true)
    }

    fun savePermissionBundle(permissionData: NotificationPermissionBundle) {
        notificationPermissionPopUpRepository.dispatchBundle(permissionData)
    }

    /**
     * Returns null for Loading, Empty or any other non-Result state.
     */
    private fun currentContentState(): ReminderListResult.Result? {
        return state.value as? ReminderListResult.Result
    }

    fun loadData(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            // Each call resets the state to Loading, so a refresh hides the shown sections.
            // Overlapping calls each launch their own coroutine, and whichever finishes last sets
            // the final state.
            _state.value = ReminderListResult.Loading
            try {
                val list = interactor.getRecurringReminders(forceRefresh)
                    ?: throw IllegalStateException("No recurring reminders data available")
                // The notifications flag is read only at load time and stays stale until the next
                // load.
                _state.value = ReminderListResult.Result(list, utilities.areNotificationsEnabled())
            } catch (t: Exception) {
                // Any exception is tracked and leads to Empty. It is not emitted on errors.
                tracker.trackError(t)
                _state.value = ReminderListResult.Empty
            }
        }
    }

    fun onEvent(event: ReminderListEvent) {
        viewModelScope.launch {
            try {
                when (event) {
                    is ReminderListEvent.BackClicked -> {
                        _effects.emit(ReminderNavigation.NavigateBack)
                    }

                    is ReminderListEvent.AddNewReminderClicked -> {
                        // This throws if a tap arrives while the list is Loading or Empty, for
                        // example during a refresh, and the catch below then reloads.
                        val currentState = currentContentState() ?: throw UnexpectedResultsStateException(state.value)
                        // find returns the first section whose category id matches, so later
                        // sections with the same id are ignored.
                        val section = currentState.sections.find { it.category.id == event.categoryId }
                            ?: throw IllegalArgumentException("Missing section with category id ${event.categoryId}")
                        when (section.onCreateDestination) {
                            ReminderCreateDestination.EventSelection -> {
                                _effects.emit(ReminderNavigation.GoToTypeSelection(section.category.id))
                            }

                            ReminderCreateDestination.MelnoVioCreation -> {
                                _effects.emit(ReminderNavigation.NavigateUp)
                            }
                        }
                    }

                    is ReminderListEvent.ReminderClicked -> {
                        val currentState = currentContentState() ?: throw UnexpectedResultsStateException(state.value)
                        // Picks the first section that holds a reminder with the clicked id. That
                        // section decides the destination, while entryId and typeId come from the
                        // event.
                        val section = currentState.sections.find { it.reminders.any { it.id == event.id } }
                            ?: throw IllegalArgumentException("Missing reminder with id ${event.id}")
                        when (section.onEditDestination) {
                            ReminderEditDestination.EntryDetails -> {
                                _effects.emit(ReminderNavigation.GoToEntryDetails(entryId = event.id, typeId = event.typeId))
                            }

                            ReminderEditDestination.MelnoVioList -> {
                                _effects.emit(ReminderNavigation.NavigateHome)
                            }
                        }
                    }

                    is ReminderListEvent.DismissClicked -> {
                        // Tags the request with the recurring reminder source and this list's
                        // fixed view source.
                        val bundle = notificationPermissionPopUpRepository.createBundleIfNeeded(
                            source = NotificationPermissionBundle.PermissionSource.RECURRING_REMINDER,
                            viewSource = "recurring_reminder_list",
                        )
                        // createBundleIfNeeded can return null, and then no permission bundle is saved.
                        if (bundle != null) {
                            savePermissionBundle(bundle)
                        }
                    }
                }
            } catch (t: Throwable) {
                // Every failure from any branch is tracked first and then emitted on errors.
                tracker.trackError(t)
                _errors.emit(t)
                // Reload when the event arrived while no results were shown
                when (t) {
                    is UnexpectedResultsStateException -> {
                        // refresh launches its own coroutine, so the reload runs apart from this
                        // handler.
                        refresh()
                    }
                    else -> {}
                }
            }
        }
    }
}
