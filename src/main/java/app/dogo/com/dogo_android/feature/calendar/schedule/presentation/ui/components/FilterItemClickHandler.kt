package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import app.dogo.externalmodel.model.responses.FilterItem
import calendarui.CalendarUiEvent

/**
 * Handles filter item selection.
 * Encapsulates the click handler logic for a single filter item.
 */
internal class FilterItemClickHandler(
    private val onEvent: (CalendarUiEvent) -> Unit,
    private val item: FilterItem
) {
    /**
     * The argument is ignored: the event always carries the item this handler was built with.
     */
    fun onItemSelected(@Suppress("UNUSED_PARAMETER") unusedItem: FilterItem) {
        onEvent(CalendarUiEvent.FilterSelected(item))
    }
}
