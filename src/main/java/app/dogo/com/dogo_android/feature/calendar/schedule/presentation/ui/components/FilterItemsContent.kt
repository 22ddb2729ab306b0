/*
 * Draws one filter group per lazy-list index as a full-width cream card with rounded corners taken
 * from the theme dimensions. The card body is a FilterGroupContent built from that group and the
 * shared selection state, so every card gets the same MutableState set of selected filters. The
 * selection is held outside this class and outside each card.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.dogo.externalmodel.model.responses.FilterItem
import calendarday.CalendarFilterItem
import shapes.ShapeFactory
import sizes.getDimensions

/**
 * Renders items for a filter group.
 */
internal class FilterItemsContent(
    private val items: List<CalendarFilterItem>,
    private val currentSelectedItems: MutableState<Set<FilterItem>>
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Throws if index is outside items, so the lazy list must be given items.size as its
        // count.
        val filterGroup = items[index]
        val dimensions = MaterialTheme.getDimensions()
        androidx.compose.material3.Card(
            modifier = Modifier.fillMaxWidth(),
            shape = ShapeFactory.shape(dimensions.cardCornerRadius()),
            colors = androidx.compose.material3.CardDefaults.cardColors(
                containerColor = app.dogo.com.dogo_android.compose.AppColors.cream
            )
        ) {
            // Built anew on each recomposition of the card; the selection survives because it
            // lives in the MutableState passed in.
            val content = FilterGroupContent(
                group = filterGroup,
                selectedFilters = currentSelectedItems
            )
            // Making content the receiver lets its Content composable run inside the card's
            // content scope.
            with(content) {
                Content()
            }
        }
    }
}
