/*
 * Decides from a fixed snapshot of config, event counts and timestamps whether a popup should be
 * shown now. shouldShow requires that at least one configured event count has been reached and
 * that the last popup falls outside the current repeat interval. The interval is the schedule item
 * with the largest start day not exceeding whole days since install. Any failure while picking it
 * keeps the popup hidden and is reported to analytics.
 */
package popup

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.PopupConfigModel
import java.util.concurrent.TimeUnit

class PopupRepeatChecker(
    private val config: PopupConfigModel,
    private val eventTally: Map<String, Int>,
    private val installTimeMs: Long,
    private val lastPopupTimestamp: Long,
    private val currentTimeMs: Long
) {

    /**
     * Whole days, truncated, so 36 hours gives 1. A timestamp later than currentTimeMs gives a
     * negative or zero count.
     */
    private fun daysSince(timestamp: Long): Int {
        val diffMs = currentTimeMs - timestamp
        return TimeUnit.MILLISECONDS.toDays(diffMs).toInt()
    }

    /**
     * With items starting at days 0 and 3 and 5 days since install, this picks the day-3 item. It
     * returns null when every item starts later than today. The exception on an empty list is
     * caught by runCatching in isWithinRepeatInterval.
     */
    private fun findLargestEligibleInterval(): PopupConfigModel.IntervalConfig? {
        val daysSinceInstall = daysSince(installTimeMs)
        if (config.popupScheduleItems.isEmpty())
            throw Exception("No repeat intervals configured")

        return config.popupScheduleItems
            .filter { it.startDayIndex <= daysSinceInstall }
            .maxByOrNull { it.startDayIndex }
    }

    private fun hasReachedRequiredEvents(): Boolean {
        val requiredEventCount = config.requiredEventCountConfig
        // An empty requirement map means the popup is never eligible.
        if (requiredEventCount.isEmpty())
            return false

        return requiredEventCount.any { (event, requiredCount) ->
            val actualCount = eventTally[event] ?: 0
            actualCount >= requiredCount
        }
    }

    /** True while the last popup is still within the show interval; also true if the interval can't be determined. */
    private fun isWithinRepeatInterval(): Boolean {
        return runCatching {
            val daysSinceLastPopup = daysSince(lastPopupTimestamp)
            val eligibleRepeatInterval = findLargestEligibleInterval() ?: return true
            // With showInterval 3 and the last popup 2 days ago, 3 > 2, so it is still within the
            // interval. At 3 days it is not.
            eligibleRepeatInterval.showInterval > daysSinceLastPopup
        }.onFailure {
            AnalyticsTracker.trackError(Exception("Error getting repeat interval. Error: $it, data: ${this@PopupRepeatChecker}"))
        }.getOrDefault(true)
    }

    fun shouldShow(): Boolean {
        return hasReachedRequiredEvents() && !isWithinRepeatInterval()
    }

}
