/*
 * Immutable config pairing per-key required event counts with a list of schedule intervals.
 */
package app.dogo.externalmodel.model

data class RatingPopupConfigModel(
    val requiredEventCountConfig: Map<String, Int>,
    val popupScheduleItems: List<IntervalConfig>,
) {
    /**
     * Each schedule entry pairs a starting day index with a show interval.
     */
    data class IntervalConfig(
        val startDayIndex: Int,
        val showInterval: Int,
    )
}
