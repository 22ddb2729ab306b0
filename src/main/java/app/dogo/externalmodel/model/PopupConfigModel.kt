/*
 * Immutable popup settings that pair string-keyed integer counts with a list of interval entries.
 */
package app.dogo.externalmodel.model

data class PopupConfigModel(
    val requiredEventCountConfig: Map<String, Int>,
    val popupScheduleItems: List<IntervalConfig>,
) {
    data class IntervalConfig(
        val startDayIndex: Int,
        val showInterval: Int,
    )
}
