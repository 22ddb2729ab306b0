/*
 * Filter entry keyed by a string with an optional ResourceIds2 label, where getAll always returns
 * the same shared "all" instance.
 */
package calendar.reminder

import app.dogo.resources.ResourceIds2

data class FilterItem(
    val key: String,
    val label: Int? = null
) {
    companion object {
        private val ALL_FILTER: FilterItem = FilterItem(key = "all", label = ResourceIds2.filter_all)

        fun getAll(): FilterItem = ALL_FILTER
    }
}
