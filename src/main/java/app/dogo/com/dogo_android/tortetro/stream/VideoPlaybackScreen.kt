/*
 * Parcelable dialog destination for playing a submission's video, shown full screen and reported
 * as a playback event keyed by the submission's trick id.
 */
package app.dogo.com.dogo_android.tortetro.stream

import video.VideoPlaybackFragment

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen
import app.dogo.shared.models.event.TrickIdParameter
import app.dogo.shared.models.event.TrackingParameters

import analytics.Analytics

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlaybackScreen(
    val submission: TorteTroSubmissionItem,
) : AppDialogScreen() {
    /**
     * Fixed to true, so this dialog always asks for full screen.
     */
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = VideoPlaybackFragment()

    /**
     * The base signature allows null, but this override always returns an event.
     */
    override fun createTrackingParameters(): TrackingParameters? =
        Analytics.tracker.videoPlaybackScreenEvent().withParameter(
            TrickIdParameter(),
            submission.trickId,
        )
}
