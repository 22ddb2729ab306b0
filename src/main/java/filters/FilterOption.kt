package filters

import app.dogo.externalmodel.model.responses.FilterItem

/**
 * One row of the calendar's filter picker: the [filter] it toggles, under a key ([id]) unique
 * among the picker's rows.
 */
data class FilterOption(
    val id: String,
    val filter: FilterItem,
)
