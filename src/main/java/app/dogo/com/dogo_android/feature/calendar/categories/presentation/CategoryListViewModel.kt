/*
 * Backs the category picker screen: on creation it loads categories for the given navigation type,
 * and it turns user clicks into navigation actions. The load block returns a CategoriesResult
 * built from the interactor's list and a title chosen by navigation type, with the state and error
 * flows handed to launchWithUiState.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.feature.calendar.categories.domain.CategoryListInteractor
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState

import app.resources.ResourceIds

import calendarEvents.CalendarClickAction
import calendarEvents.CalendarEntryAction
import calendarEvents.CategoryPickerState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoryListViewModel(
    val navigationType: CategoryNavigationType,
    private val interactor: CategoryListInteractor,
) : ViewModel() {
    /**
     * Holds Empty until loading produces a result, and is exposed read-only through uiState.
     */
    private val state = MutableStateFlow<CategoryPickerState>(CategoryPickerState.Empty)
    val uiState: StateFlow<CategoryPickerState> = state.asStateFlow()

    /**
     * Has no replay or buffer, so emit waits for active collectors, and an action sent while
     * nothing collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<CalendarEntryAction>()
    val events: SharedFlow<CalendarEntryAction> = eventChannel

    /**
     * Passed to launchWithUiState for load failures and follows the same no-replay rules as
     * eventChannel.
     */
    private val errorChannel = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = errorChannel

    /**
     * Loading begins as soon as the view model is built.
     */
    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launchWithUiState(state, errorChannel) {
            val result = interactor.getCategories(navigationType)

            // Screen title depends on where the category list was opened from
            val title =
                when (navigationType) {
                    // The when is used as a value, so it must cover every subtype of the sealed
                    // class, and adding a new navigation type will not compile until it gets a
                    // title.
                    CategoryNavigationType.Default -> ResourceIds.categoryListTitle
                    is CategoryNavigationType.RecurringReminders -> ResourceIds.recurringRemindersTitle
                }

            CategoryPickerState.CategoriesResult(
                result,
                title,
            )
        }
    }

    /**
     * Each click is emitted from its own coroutine: Idle becomes Dismissed, and EventTypeClicked
     * becomes GoToEntryDetails carrying the clicked event type.
     */
    fun onEvent(event: CalendarClickAction) {
        viewModelScope.launch {
            when (event) {
                CalendarClickAction.Idle -> eventChannel.emit(CalendarEntryAction.Dismissed)
                is CalendarClickAction.EventTypeClicked ->
                    eventChannel.emit(CalendarEntryAction.GoToEntryDetails(event.eventType))
            }
        }
    }
}
