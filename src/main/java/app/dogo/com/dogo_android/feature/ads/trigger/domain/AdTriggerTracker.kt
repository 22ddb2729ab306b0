package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.analytics.AdEvents
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.SuppressionReasonParam
import app.dogo.shared.models.event.TriggerEventParam

/**
 * Analytics tracker for ad trigger suppression events.
 */
class AdTriggerTracker(
    private val tracker: AnalyticsTracker,
) {
    /**
     * Logs that an ad trigger was suppressed.
     *
     * @param trigger The trigger that was suppressed, or null if there is none.
     * @param reason The suppression reason.
     */
    fun logSuppression(trigger: AdTrigger?, reason: AdBlockReason) {
        // The trigger parameter is always set; an empty string when there is no trigger.
        tracker.logEvent(
            AdEvents.adTriggerSuppressed.withParameters(
                TriggerEventParam() to (trigger?.action ?: ""),
                SuppressionReasonParam() to reason.key,
            )
        )
    }
}
