/*
 * Draws the filter chip at one index of a lazy list, sending FilterSelected for the item at that
 * index when the chip is clicked.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dogo.externalmodel.model.responses.FilterItem
import calendarui.CalendarUiEvent

/**
 * Renders a single filter chip in the filters row.
 */
internal class FilterItemRow(
    private val items: List<FilterItem>,
    private val onEvent: (CalendarUiEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // The index must lie within items, or this throws; the lazy list's item count must match
        // this list.
        val item = items[index]
        val clickHandler = FilterItemClickHandler(
            onEvent = onEvent,
            item = item
        )
        // The handler ignores the item the chip passes back, so the event always carries the item
        // captured from this index.
        FilterChip(
            item = item,
            onClick = clickHandler::onItemSelected
        )
    }
}
