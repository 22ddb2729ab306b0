/*
 * Groups a list of event types under one title and id.
 */
package landelor

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType

data class LandeLor(
    val types: List<EventType>,
    val title: String,
    val id: String,
)
