/*
 * Keeps the calendar schedule screen's state. It loads events and filter categories through the
 * mapper into private fields, then rebuilds a CalendarUiState from them whenever the data or the
 * selected filters change. Selected filters live only inside the loaded state and are also stored
 * as ids in preferences, which restore them when the state is Empty. UI events enter through
 * onEvent and leave as emissions on the navigation and filter-action flows. buildState reads the
 * cached events and categories, so filter changes show nothing until loadData has filled them.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation

import app.dogo.analytics.CalendarEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import app.dogo.externalmodel.model.responses.EventItem
import app.dogo.externalmodel.model.responses.FilterCategory
import app.dogo.externalmodel.model.responses.FilterItem
import app.dogo.shared.models.event.IdParam
import binding.ViewMode
import calendar.events.CalendarDayMapper
import calendarday.CalendarDayItem
import calendarday.CalendarFilterItem
import calendarui.CalendarNavigation
import calendarui.CalendarUiEvent
import calendarui.CalendarUiState
import calendarui.CalendarUiState.CalendarLoaded.CalendarViewState
import calendarui.CalendarUiState.CalendarLoaded.ListViewState
import calendarui.CalendarUiState.CalendarLoaded.SharedFilterState
import calendarui.FilterNavigation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScheduleViewModel(
    private val interactor: CalendarDayMapper,
    private val preferenceService: PreferenceService,
) : ViewModel() {
    /**
     * Every event from the last fetch, newest first; filtered copies are derived from it on each
     * rebuild, and it is never changed by filtering.
     */
    private var events: List<EventItem> = emptyList()
    private var categories: List<CalendarFilterItem> = emptyList()

    private val mutableUiState = MutableStateFlow<CalendarUiState>(CalendarUiState.Empty)
    val uiState: StateFlow<CalendarUiState> = mutableUiState

    /**
     * Nullable so that null can be emitted to close the filter selection after FiltersApplied or
     * Close.
     */
    private val mutableNavigation = MutableSharedFlow<FilterNavigation?>()
    val navigationEvents: SharedFlow<FilterNavigation?> = mutableNavigation

    private val mutableFilterActions = MutableSharedFlow<CalendarNavigation>()
    val filterActions: SharedFlow<CalendarNavigation> = mutableFilterActions

    private val _errors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = _errors
    var selectedTab: ViewMode = ViewMode.OVERVIEW

    /**
     * The list view and the calendar view are built from one filtered list, so both always show
     * the same events; newestCalendarItem compares that list's days against the ids shown before.
     */
    private fun buildState(
        selectedFilters: List<FilterItem>,
        previousEventIds: Set<String>,
    ): CalendarUiState {
        val filteredEvents = filterEvents(events, selectedFilters)
        val calendarDays = interactor.getEventDays(filteredEvents)

        return CalendarUiState.CalendarLoaded(
            listViewState =
                ListViewState(
                    events = filteredEvents,
                ),
            calendarViewState =
                CalendarViewState(
                    calendarItems = calendarDays,
                    newestCalendarItem = findNewGroup(previousEventIds, calendarDays),
                ),
            sharedFilterState =
                SharedFilterState(
                    availableFilters = categories,
                    selectedFilters = selectedFilters,
                ),
        )
    }

    private fun filterEvents(
        events: List<EventItem>,
        selectedFilters: List<FilterItem>,
    ): List<EventItem> {
        // An empty selection means no filtering, so every event is shown rather than none.
        if (selectedFilters.isEmpty()) return events
        // A filter matches on typeId, and selected filters combine as "any": with filters A and B
        // selected, events of type A or of type B are kept.
        return events.filter { selectedFilters.any { filter -> it.typeId == filter.id } }
    }

    // First day that holds an event which was not shown before the reload.
    private fun findNewGroup(
        previousEventIds: Set<String>,
        newItems: List<CalendarDayItem>,
    ): CalendarDayItem? {
        // Without previous ids, as on the first load, nothing is marked new; otherwise every day
        // would count as new.
        if (newItems.isEmpty() || previousEventIds.isEmpty()) return null
        return newItems.firstOrNull { item ->
            item.events.any { event ->
                !previousEventIds.contains(event.id)
            }
        }
    }

    /**
     * Only CalendarLoaded holds filters; in any other state this gives an empty list, which
     * filterEvents treats as showing everything.
     */
    private fun getSelectedFilters(): List<FilterItem> {
        val current = mutableUiState.value
        return (current as? CalendarUiState.CalendarLoaded)?.sharedFilterState?.selectedFilters
            ?: emptyList()
    }

    /**
     * These ids come from the filtered list, so an event hidden by a filter counts as new once a
     * later filter change reveals it.
     */
    private fun getPreviousEventIds(): Set<String> {
        val current = mutableUiState.value
        return (current as? CalendarUiState.CalendarLoaded)
            ?.listViewState
            ?.events
            ?.map { it.id }
            ?.toSet() ?: emptySet()
    }

    /**
     * Stored ids with no match in the current categories are dropped. An id found in several
     * categories resolves to its first match, and the result is ordered by title, not by stored
     * order.
     */
    private fun resolveFilters(categories: List<CalendarFilterItem>): List<FilterItem> {
        val allFilters = categories.flatMap { it.filters }
        return preferenceService
            .getCalendarFilterIds()
            .mapNotNull { id -> allFilters.firstOrNull { it.id == id } }
            .sortedBy { it.title }
    }

    private fun mapCategories(items: List<FilterCategory>): List<CalendarFilterItem> =
        items.map { category ->
            CalendarFilterItem(
                id = category.id,
                title = category.title,
                filters = category.filterTypes,
            )
        }

    private fun saveFilters(filters: List<FilterItem>) {
        preferenceService.setCalendarFilterIds(filters.map { it.id })
    }

    /**
     * Adds the filter if absent and removes it if present, comparing by FilterItem equality. The
     * list is persisted before the state is rebuilt from it.
     */
    private fun toggleFilter(filter: FilterItem) {
        val currentFilters =
            getSelectedFilters()
                .toMutableList()
                .apply {
                    if (contains(filter)) remove(filter) else add(filter)
                }
        saveFilters(currentFilters)
        updateFilters(currentFilters)
    }

    private fun updateFilters(newFilters: List<FilterItem>) {
        // Ids are read before the state is replaced. Example: if a new filter adds events c and d,
        // newestCalendarItem is the first day holding either.
        val ids = getPreviousEventIds()
        mutableUiState.value = buildState(newFilters, ids)
    }

    /**
     * Logs one tracking event for each filter in the applied list, including filters that were
     * already selected.
     */
    private fun trackAndSaveFilters(filters: List<FilterItem>) {
        filters.forEach {
            App.eventTracker.logEvent(
                CalendarEvents.calendarEventFilterSelected.withParameter(
                    IdParam() to it.id,
                ),
            )
        }
        saveFilters(filters)
        updateFilters(filters)
    }

    /**
     * With no tags it returns, with exactly one it goes straight to that entry's details, and with
     * two or more it opens tag selection.
     */
    private suspend fun emitTags(selectedTags: List<ScheduleItems.ScheduleEvent>) {
        when {
            selectedTags.isEmpty() -> {
                mutableFilterActions.emit(CalendarNavigation.Return)
            }

            selectedTags.size == 1 -> {
                val event = selectedTags[0]
                mutableFilterActions.emit(
                    CalendarNavigation.GoToEntryDetails(
                        typeId = event.typeId,
                        entryId = event.id,
                    ),
                )
            }

            else -> {
                mutableFilterActions.emit(CalendarNavigation.GoToTagSelection(selectedTags))
            }
        }
    }

    /**
     * forceRefresh also passes forceRefresh to fetchEvents and clears the state to Empty first.
     */
    fun loadData(forceRefresh: Boolean = false) {
        viewModelScope.launchWithUiState(
            uiState = mutableUiState,
            errors = _errors,
        ) {
            // Read before the state is cleared; after Empty these ids would be gone, and
            // findNewGroup could mark nothing as new.
            val previousIds = getPreviousEventIds()

            if (forceRefresh) {
                mutableUiState.value = CalendarUiState.Empty
            }

            val calendarData = interactor.fetchEvents(forceRefresh)

            events =
                calendarData.items
                    .sortedByDescending { it.eventTimeMs }
            categories = mapCategories(calendarData.filterCategories)

            // When the state is Empty, because of a first load or a forced refresh, the selection
            // is restored from preferences; otherwise the current selection is kept.
            val selectedFilters =
                when (mutableUiState.value) {
                    CalendarUiState.Empty -> resolveFilters(categories)
                    else -> getSelectedFilters()
                }

            // The state is returned, not assigned; the block's result and the two flows are handed
            // to launchWithUiState.
            buildState(
                selectedFilters = selectedFilters,
                previousEventIds = previousIds,
            )
        }
    }

    /**
     * Each UI event runs in its own coroutine in viewModelScope, so emissions to the shared flows
     * can suspend without blocking the caller.
     */
    fun onEvent(event: CalendarUiEvent) {
        viewModelScope.launch {
            when (event) {
                is CalendarUiEvent.EventSelected -> {
                    mutableFilterActions.emit(
                        CalendarNavigation.GoToEntryDetails(
                            typeId = event.typeId,
                            entryId = event.eventId,
                        ),
                    )
                }

                is CalendarUiEvent.TagsSelected -> {
                    emitTags(event.selectedTags)
                }

                // Opens filter selection with the current selection and all available categories.
                CalendarUiEvent.Clear -> {
                    mutableNavigation.emit(
                        FilterNavigation.ShowFilterSelection(
                            selectedFilters = getSelectedFilters(),
                            availableFilters = categories,
                        ),
                    )
                }

                is CalendarUiEvent.FiltersApplied -> {
                    // Filters are saved and the state is rebuilt before null is emitted to close
                    // the selection.
                    trackAndSaveFilters(event.selectedFilters)
                    mutableNavigation.emit(null)
                }

                CalendarUiEvent.Close -> {
                    mutableNavigation.emit(null)
                }

                is CalendarUiEvent.FilterSelected -> {
                    // A single toggle applies at once and is saved, but unlike FiltersApplied it
                    // logs no tracking event.
                    toggleFilter(event.filter)
                }

                CalendarUiEvent.Dismiss -> {
                    mutableFilterActions.emit(CalendarNavigation.Return)
                }

                CalendarUiEvent.Back -> {
                    mutableFilterActions.emit(CalendarNavigation.Leave)
                }
            }
        }
    }
}
