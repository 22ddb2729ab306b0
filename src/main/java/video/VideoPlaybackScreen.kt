/*
 * Describes the full-screen video review destination for one submission. It creates the playback
 * fragment, reports an exam-video-reviewed tracking event carrying the submission's trick id, and
 * parcels itself as the submission alone.
 */
package video

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.trick.TorteTroSubmission

data class VideoPlaybackScreen(
    val submission: TorteTroSubmission
) : DialogNavigationScreen() {

    override val forceFullScreen: Boolean get() {
        return true
    }

    override fun createFragment(): Fragment {
        return VideoPlaybackFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.examVideoReviewed.withParam(
            TrickIdParam(),
            submission.trickId
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the submission. createFromParcel reads it back with TorteTroSubmission.CREATOR,
     * so both sides must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        submission.writeToParcel(dest, flags)
    }

    class ScreenCreator : Parcelable.Creator<VideoPlaybackScreen> {
        override fun createFromParcel(parcel: Parcel): VideoPlaybackScreen {
            return VideoPlaybackScreen(
                TorteTroSubmission.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoPlaybackScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlaybackScreen> = ScreenCreator()
    }
}
