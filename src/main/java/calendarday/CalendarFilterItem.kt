/*
 * Groups a list of filter items under an id and a title.
 */
package calendarday

import app.dogo.externalmodel.model.responses.FilterItem

data class CalendarFilterItem(
    val id: String,
    val title: String,
    val filters: List<FilterItem>
)
