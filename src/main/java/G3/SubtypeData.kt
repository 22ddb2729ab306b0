/*
 * Pairs a subtype id with its ordered list of layout components.
 */
package G3

import app.dogo.com.dogo_android.feature.calendar.event.data.LayoutComponent

data class SubtypeData(
    val id: String,
    val layoutComponents: List<LayoutComponent>
)
