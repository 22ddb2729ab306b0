/*
 * Defines the navigation screen that shows the recording preparation fragment for one upload item,
 * with a flag that switches the status bar color. It is Parcelable: writeToParcel and the nested
 * creator both handle the upload item first and the flag second as an int, and the two sides must
 * keep that order. createFromSubmissionItem builds a screen from a submission item and leaves the
 * flag false.
 */
package app.dogo.com.dogo_android.tortetro.prepare

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import app.dogo.uploads.PrepareForRecordingFragment
import tortetro.TorteTroMapper

class PrepareForRecordingScreen constructor(
    val uploadItem: TorteTroUploadItem,
    val isConsentSummary: Boolean = false
) : AppScreen() {

    override val statusBarColor: Int? get() {
        return if (isConsentSummary) AppColors.primary else AppColors.surface
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrepareForRecordingScreen> = PrepareForRecordingScreenCreator()
        fun createFromSubmissionItem(item: TorteTroSubmissionItem): PrepareForRecordingScreen {
            return PrepareForRecordingScreen(
                TorteTroMapper.toUploadItemFromSubmission(item)
            )
        }
    }
    override fun describeContents(): Int = 0

    override fun createFragment(): Fragment = PrepareForRecordingFragment()

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.trickRecording().withParameters(AnalyticsEvent() to uploadItem.trickId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uploadItem.writeToParcel(dest, flags)
        // Written as 1 or 0 after the upload item's fields; createFromParcel reads it back and
        // treats any non-zero value as true.
        dest.writeInt(if (isConsentSummary) 1 else 0)
    }

    class PrepareForRecordingScreenCreator : Parcelable.Creator<PrepareForRecordingScreen> {
        override fun createFromParcel(parcel: Parcel): PrepareForRecordingScreen {
            return PrepareForRecordingScreen(
                TorteTroUploadItem.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PrepareForRecordingScreen?> = arrayOfNulls(size)
    }
}
