package partnerapp

import androidx.lifecycle.ViewModel
import app.dogo.analytics.SocialFollowEvents
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

/**
 * View model of the partner-app dialog (bound to its layout as `video`): the partner profile link
 * from remote config, the partner app's package, and the tap tracking.
 */
class VideoItem(
    private val remoteConfigReader: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    /** The dialog plays no clip, so the bound video view gets no URL. */
    val videoUrl: String? = null

    fun getPartnerAppLink(): String = remoteConfigReader.getInstagramUrl()

    fun getPartnerPackageName(): String = PARTNER_PACKAGE_NAME

    fun onPartnerAppOpened() {
        tracker.trackEvent(SocialFollowEvents.instagramFollowTapped)
    }

    private companion object {
        const val PARTNER_PACKAGE_NAME = "com.instagram.android"
    }
}
