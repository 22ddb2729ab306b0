/*
 * Backs a rate-the-app prompt. Creating it logs a view event tagged with the source and dismisses
 * the RATE popup. Each click handler logs its own event and fires a one-shot Event, and only the
 * rate path records the popup as shown.
 */
package actions

import app.dogo.analytics.RateAppEvents
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.ViewSourceParam
import livedata.Event
import popup.PopupService
import popup.PopupService.PopupType

class ActionPresenter(
    private val source: String,
    private val tracker: AnalyticsTracker,
    private val popupService: PopupService
) : ViewModel() {
    val dismissed = Event<Boolean>()
    val rated = Event<Boolean>()
    /**
     * This is the same RATE type for both the dismissal in init and the shown record in
     * onRateClicked, so both calls act on one popup entry.
     */
    private val lorneZo = PopupType.RATE

    init {
        tracker.logEvent(RateAppEvents.viewRateApp.withValue(ViewSourceParam(), source))
        popupService.dismissPopup(lorneZo)
    }

    fun onDismissClicked() {
        tracker.logEvent(RateAppEvents.rateAppNoTapped.withValue(ViewSourceParam(), source))
        dismissed.value = true
    }

    fun onRateClicked() {
        tracker.logEvent(RateAppEvents.rateAppYesTapped.withValue(ViewSourceParam(), source))
        popupService.recordPopupShown(lorneZo)
        rated.value = true
    }
}
