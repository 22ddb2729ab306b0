/*
 * Describes the navigation target for video playback: the video uri, the upload item, the source
 * type and the review-only flag. It creates the playback fragment and sends the analytics event
 * with the source type's value as its type parameter. It is written to a Parcel by hand, and
 * ScreenCreator reads the fields back in the same order, so both must change together.
 */
package app.dogo.com.dogo_android.tortetro.playback

import app.dogo.analytics.AnalyticsEvents
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.enums.ImageSource
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TypeParam
import app.dogo.trick.TorteTroUploadItem

data class TorteTroPlaybackScreen(
    val uri: Uri,
    val uploadItem: TorteTroUploadItem,
    private val videoType: ImageSource,
    val isReviewOnly: Boolean = false,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = TorteTroPlaybackFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.examCameraPreview.withParam(TypeParam(), videoType.value)

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(uri, flags)
        uploadItem.writeToParcel(dest, flags)
        // Stored by constant name and restored with valueOf, which throws for any name the enum no
        // longer has.
        dest.writeString(videoType.name)
        // Written as 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (isReviewOnly) 1 else 0)
    }

    internal class ScreenCreator : Parcelable.Creator<TorteTroPlaybackScreen> {
        override fun createFromParcel(parcel: Parcel): TorteTroPlaybackScreen {
            return TorteTroPlaybackScreen(
                uri = parcel.readParcelable(TorteTroPlaybackScreen::class.java.classLoader)!!,
                uploadItem = TorteTroUploadItem.CREATOR.createFromParcel(parcel),
                videoType = ImageSource.valueOf(parcel.readString()!!),
                isReviewOnly = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TorteTroPlaybackScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroPlaybackScreen> = ScreenCreator()
    }
}
