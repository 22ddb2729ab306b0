package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.runtime.MutableState
import app.dogo.externalmodel.model.responses.FilterItem

/** The filters chosen in the picker: one state that the group cards and the picker's buttons share. */
fun MutableState<Set<FilterItem>>.getSelectedFilters(): Set<FilterItem> = value

fun MutableState<Set<FilterItem>>.setSelectedFilters(filters: Set<FilterItem>) {
    value = filters
}
