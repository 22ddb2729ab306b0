/*
 * Renders the filter picker's action area: a full-width apply button above a row with select-all
 * and clear buttons. All three read the caller's shared MutableState set of selected filters.
 * Select-all and clear replace that set, and apply hands it to onConfirm as a list. Apply and
 * clear are enabled only while something is selected. Select-all is enabled only while the
 * selection differs from the set of every group's filters.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.externalmodel.model.responses.FilterItem
import app.dogo.resources.ResourceIds2
import sizes.getDimensions
import calendarday.CalendarFilterItem
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.getSelectedFilters
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.setSelectedFilters

/**
 * groups is used only to build the full set of filters for select-all.
 */
private class PickerActionsContent(
    private val onConfirm: (List<FilterItem>) -> Unit,
    private val selectedFilters: MutableState<Set<FilterItem>>,
    private val groups: List<CalendarFilterItem>,
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().small))
            // Apply converts the set to a list in the set's iteration order. It is disabled while
            // the selection is empty.
            dogoButton(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.getDimensions().extraLarge)
                    .fillMaxWidth(),
                text = stringResource(ResourceIds2.apply),
                onClick = { onConfirm(selectedFilters.getSelectedFilters().toList()) },
                enabled = selectedFilters.getSelectedFilters().isNotEmpty(),
                isLoading = false,
            )
            Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().small))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getDimensions().extraLarge),
            ) {
                // The full set is the union of every group's filters, with duplicates collapsed:
                // groups [A, B] and [B, C] give {A, B, C}. The button stays enabled while the
                // selection differs from that union, including when the selection holds items
                // found in no group. The union is rebuilt separately for the click and for the
                // enabled check.
                dogoButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ResourceIds2.selectAll),
                    onClick = { selectedFilters.setSelectedFilters(groups.flatMap { it.filters }.toSet()) },
                    enabled = selectedFilters.getSelectedFilters() != groups.flatMap { it.filters }
                        .toSet(),
                    isLoading = false,
                    style = ButtonStyle.TERTIARY,
                )
                Spacer(modifier = Modifier.width(MaterialTheme.getDimensions().small))
                // Clear stores an empty set, which also disables apply and clear until a filter is
                // picked again.
                dogoButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ResourceIds2.clear),
                    onClick = { selectedFilters.setSelectedFilters(emptySet()) },
                    enabled = selectedFilters.getSelectedFilters().isNotEmpty(),
                    isLoading = false,
                    style = ButtonStyle.TERTIARY,
                )
            }
            // Extra-large gap below the button row.
            Spacer(modifier = Modifier.height(MaterialTheme.getDimensions().extraLarge))
        }
    }
}
