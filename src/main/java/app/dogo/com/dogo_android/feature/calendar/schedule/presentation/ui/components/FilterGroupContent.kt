/*
 * Renders one filter group as a titled column of tappable cards, one per filter, each showing the
 * filter's title and a checked or unchecked icon. All cards read and write one MutableState set of
 * selected filters owned by the caller, through getSelectedFilters and setSelectedFilters. Any
 * other view holding that same state therefore sees a tap made here. A tap toggles the card's
 * filter in or out of the set by storing a new set.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.externalmodel.model.responses.FilterItem
import app.dogo.resources.DrawableRes
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.getSelectedFilters
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.setSelectedFilters
import calendarday.CalendarFilterItem
import sizes.getDimensions

/**
 * group supplies the title and the filter list. selectedFilters is shared with the caller and is
 * replaced with a new set on each tap.
 */
class FilterGroupContent(
    private val group: CalendarFilterItem,
    private val selectedFilters: MutableState<Set<FilterItem>>,
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called inside a Column. It lays
     * out its own nested Column, padded by the large dimension.
     */
    @Composable

    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(MaterialTheme.getDimensions().large),
        ) {
            Text(
                text = group.title,
                style = AppTextStyles.sectionTitle,
                color = AppColors.midBlue,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().small))

            // The index is used only to tell whether this is the last filter.
            group.filters.forEachIndexed { index, item ->
                val isChecked = item in selectedFilters.getSelectedFilters()
                // The click reads the current set at tap time rather than using isChecked, so it
                // toggles against the latest selection. With {A} selected, tapping A stores {} and
                // tapping B stores {A, B}. Membership and removal depend on FilterItem equality.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(MaterialTheme.getDimensions().medium),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                    onClick = {
                        selectedFilters.setSelectedFilters(
                            if (item in selectedFilters.getSelectedFilters())
                                selectedFilters.getSelectedFilters() - item
                            else
                                selectedFilters.getSelectedFilters() + item,
                        )
                    },
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.getDimensions().medium),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = item.title,
                            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                            color = AppColors.deepTeal,
                        )
                        // SpaceBetween pushes the icon to the far edge, and its start padding
                        // keeps it clear of a long title.
                        Image(
                            painter = painterResource(
                                if (isChecked) DrawableRes.checkedIcon else DrawableRes.uncheckedIcon,
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = MaterialTheme.getDimensions().large)
                                .size(MaterialTheme.getDimensions().iconSize),
                        )
                    }
                }
                // Spacing only between items, not after the last one
                if (group.filters.lastIndex != index) {
                    Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().small))
                }
            }
        }
    }
}
