/*
 * Single navigation target opening filter selection with the current selections and every offered
 * filter.
 */
package calendarui

import app.dogo.externalmodel.model.responses.FilterItem
import calendarday.CalendarFilterItem

sealed class FilterNavigation {
    data class ShowFilterSelection(
        val selectedFilters: List<FilterItem>,
        val availableFilters: List<CalendarFilterItem>
    ) : FilterNavigation()
}
