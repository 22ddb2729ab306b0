/*
 * Tracks whether the rate and share popups may show, combining configs, persisted event counters
 * and timestamps. recordEvent increments the stored counter and then re-evaluates every popup
 * through a fresh PopupRepeatChecker, caching the result in memory. shouldShowPopup reads that
 * cached flag and also applies a cooldown based on the stored action timestamp. dismissPopup
 * clears the flag and stamps the dismissal time both in memory and in preferences, while
 * recordPopupShown only stores the action timestamp used by the cooldown. Flags start false, so
 * nothing shows before the first recordEvent call.
 */
package popup

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.externalmodel.model.PopupConfigModel
import java.util.concurrent.TimeUnit

class PopupService(
    remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val utilities: Utilities
) {

    enum class PopupType {
        RATE,
        SHARE
    }

    enum class PopupEvent(val tag: String) {
        TRICK_RATE("trick_rated"),
        ARTICLE_READ("finish_reading_tapped"),
        SCHEDULE_LOG("schedule_entry_saved"),
        HEALTH_EVENT("health_event_saved"),
        WEIGHT_LOG("weight_log_saved")
    }

    private data class PopupData(
        val type: PopupType,
        val config: PopupConfigModel,
        var lastPopupTimestamp: Long,
        var shouldShow: Boolean
    )

    /**
     * Built once at construction, with one entry per PopupType. Remote config wins; otherwise
     * RATE_CONFIG or SHARE_CONFIG is used. recordEvent later copies each entry but keeps its
     * config.
     */
    private var popups: List<PopupData> = PopupType.entries.map { type ->
        val config: PopupConfigModel = when(type) {
            PopupType.RATE -> remoteConfigService.getRatingsPopup() ?: RATE_CONFIG
            PopupType.SHARE -> remoteConfigService.getSharePopup() ?: SHARE_CONFIG
        }
        val lastPopupTimestamp = preferenceService.getLastPopupTimestamp(type)
        return@map PopupData(type, config, lastPopupTimestamp, false)
    }

    private fun now() = utilities.getNowMillis()

    private fun buildEventTally(): Map<String, Int> {
        return PopupEvent.entries.associate {
            val count = when(it) {
                PopupEvent.TRICK_RATE -> preferenceService.getTrickRateCount()
                PopupEvent.ARTICLE_READ -> preferenceService.getArticleReadCount()
                PopupEvent.SCHEDULE_LOG -> preferenceService.getScheduleLogCount()
                PopupEvent.HEALTH_EVENT -> preferenceService.getHealthEventCount()
                PopupEvent.WEIGHT_LOG -> preferenceService.getWeightLogCount()
            }
            it.tag to count
        }
    }

    private fun buildPopupState(popup: PopupData): PopupRepeatChecker {
        val currentTimeMs = now()
        // A missing install time becomes 0, the epoch, which makes days since install very large.
        val installTimeMs = preferenceService.getInstallTime()?.toLong() ?: 0
        val lastPopupTimestamp = popup.lastPopupTimestamp
        val eventTally = buildEventTally()
        return PopupRepeatChecker(popup.config, eventTally, installTimeMs, lastPopupTimestamp, currentTimeMs)
    }

    fun recordPopupShown(type: PopupType) {
        preferenceService.setPopupActionTimestamp(type, now())
    }

    fun dismissPopup(type: PopupType) {
        // popups holds one entry per PopupType, so the lookup finds a match for every type.
        val popup = popups.firstOrNull { it.type == type }!!
        popup.shouldShow = false
        // The in-memory timestamp matters because buildPopupState reads lastPopupTimestamp from
        // PopupData, not from preferences.
        popup.lastPopupTimestamp = now()

        preferenceService.setLastPopupTimestamp(type, now())
    }

    fun shouldShowPopup(type: PopupType): Boolean {
        val popupActionTimestamp = preferenceService.getPopupActionTimestamp(type)
        val cooldownHasPassed = when (type) {
            PopupType.RATE -> {
                // A zero timestamp means no action has been recorded. RATE reappears 30 days after
                // the last recorded action, while SHARE stays blocked once any action exists.
                popupActionTimestamp == 0L || now() - popupActionTimestamp >= TimeUnit.DAYS.toMillis(30)
            }
            PopupType.SHARE -> popupActionTimestamp == 0L
        }

        val popup = popups.firstOrNull { it.type == type }!!

        return popup.shouldShow && cooldownHasPassed
    }

    fun recordEvent(event: PopupEvent) {
        when (event) {
            PopupEvent.TRICK_RATE -> preferenceService.setTrickRateCount(preferenceService.getTrickRateCount() + 1)
            PopupEvent.ARTICLE_READ -> preferenceService.setArticleReadCount(preferenceService.getArticleReadCount() + 1)
            PopupEvent.SCHEDULE_LOG -> preferenceService.setScheduleLogCount(preferenceService.getScheduleLogCount() + 1)
            PopupEvent.HEALTH_EVENT -> preferenceService.setHealthEventCount(preferenceService.getHealthEventCount() + 1)
            PopupEvent.WEIGHT_LOG -> preferenceService.setWeightLogCount(preferenceService.getWeightLogCount() + 1)
        }
        // Every popup is re-evaluated, not only those whose config mentions this event. A
        // dismissed popup can therefore become showable again here once its interval has passed.
        popups = popups.map { popup ->
            val popupState = buildPopupState(popup)
            val shouldShow = popupState.shouldShow()
            return@map popup.copy(shouldShow = shouldShow)
        }
    }

}
