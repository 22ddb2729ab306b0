package confirmdialog

import androidx.lifecycle.ViewModel
import app.dogo.analytics.SocialFollowEvents
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

/**
 * Backs the follow-us confirmation dialog: the video it plays comes from remote config, and a
 * confirm tap is tracked as a follow tap.
 */
class VideoPlayerViewModel(
    private val remoteConfig: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    val videoUrl: String get() = remoteConfig.getTiktokUrl()

    fun confirm() = tracker.trackEvent(SocialFollowEvents.tiktokFollowTapped)
}
