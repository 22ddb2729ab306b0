/*
 * Draws the chip that clears all filters: its count is the size of the list it was given, and
 * tapping it sends CalendarUiEvent.Clear through the callback.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import calendarui.CalendarUiEvent
import app.dogo.externalmodel.model.responses.FilterItem

/**
 * Renders clear button in filters list.
 */
internal class ClearFilterItem(
    private val filters: List<FilterItem>,
    private val onEvent: (CalendarUiEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderContent() {
        // Counts every item passed in, so an empty list shows zero.
        val selectedFiltersCount = filters.size
        AllFiltersChip(
            count = selectedFiltersCount,
            onClick = {
                onEvent(CalendarUiEvent.Clear)
            }
        )
    }
}
