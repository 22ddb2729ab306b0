/*
 * Backs a share prompt for the app. Creating it dismisses the SHARE popup. A dismiss click logs an
 * event and fires dismissed. A share click records the popup as shown, logs a positive share event
 * with the source tag, and then emits a plain-text ACTION_SEND intent for the view to launch.
 */
package shareprompt

import app.dogo.analytics.RateAppEvents
import app.dogo.analytics.ShareDialogEvents
import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.ViewSourceParam
import livedata.Event
import popup.PopupService
import popup.PopupService.PopupType
import popup.PopupSource
import resources.StringIds

class SharePromptViewModel(
    private val source: PopupSource,
    private val tracker: AnalyticsTracker,
    private val remoteConfigService: RemoteConfigReader,
    private val popupService: PopupService,
    private val resources: Resources,
) : ViewModel() {
    val dismissed = Event<Boolean>()
    val shareIntent = Event<Intent>()

    init {
        popupService.dismissPopup(type = PopupType.SHARE)
    }

    /**
     * The intent is rebuilt on every share click, so it always carries the current string resource
     * and remote-config link.
     */
    private fun createShareIntent(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        val shareMessage = resources.getString(StringIds.shareMessage)
        // The extra text is the share message and the dynamic link URL, joined by a single space.
        intent.putExtra(Intent.EXTRA_TEXT, "$shareMessage ${remoteConfigService.getDynamicLinkUrlWithPath()}")
        intent.type = "text/plain"
        return intent
    }

    private fun trackShare() {
        popupService.recordPopupShown(PopupType.SHARE)
        tracker.logEvent(ShareDialogEvents.shareDialogPositive.withValue(ViewSourceParam(), source.tag))
    }

    fun onDismissClicked() {
        tracker.logEvent(RateAppEvents.rateAppNoTapped.withValue(ViewSourceParam(), source.tag))
        dismissed.value = true
    }

    fun onShareClicked() {
        // Tracking runs before the intent is emitted, so the shown record and the analytics event
        // are written before the view reacts to shareIntent.
        trackShare()
        shareIntent.value = createShareIntent()
    }
}
