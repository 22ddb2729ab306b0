/*
 * Pairs an id with its unmapped LayoutComponent list.
 */
package layoutmodel

import app.reminder.model.LayoutComponent

data class SubtypeData(
    val id: String,
    val layoutComponents: List<LayoutComponent>
)
