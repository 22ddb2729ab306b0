/*
 * Describes a navigation entry for TrainingGoodExampleFragment, holding a trick id, a good-example
 * video count and a return tag as public properties. It flattens all three into a Parcel and
 * rebuilds them through its creator, reading back in the order they were written. It also supplies
 * the status bar colour and a screen-view tracking event tagged with the trick id.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import analytics.Analytics

class TrainingGoodExampleScreen(
    val trickId: String,
    val goodExampleVideoCount: Int,
    override val fragmentReturnTag: String,
) : AppScreen() {
    /**
     * The fragment is created without arguments.
     */
    override fun createFragment(): Fragment = TrainingGoodExampleFragment()

    /**
     * Only trickId goes into the tracking event. goodExampleVideoCount is not sent.
     */
    override fun createTrackingParameters(): TrackingParameters = Analytics.Tracker.trainingGoodExampleScreenView().withParameter(AnalyticsEvent(), trickId)

    override val statusBarColor: Int? get() = AppColors.statusBarBackground

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(trickId)
        // The Int sits between the two strings, so reads must follow string, int, string. For
        // example, ("sit", 3, "tag") is written as "sit", 3, "tag", and reading the int first
        // would misalign both strings.
        dest.writeInt(goodExampleVideoCount)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainingGoodExampleScreen> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TrainingGoodExampleScreen> {
        override fun createFromParcel(source: Parcel): TrainingGoodExampleScreen {
            // The reads mirror writeToParcel's order. The !! holds because both strings come from
            // non-null properties.
            return TrainingGoodExampleScreen(
                trickId = source.readString()!!,
                goodExampleVideoCount = source.readInt(),
                fragmentReturnTag = source.readString()!!,
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TrainingGoodExampleScreen?> {
            return arrayOfNulls(size)
        }
    }
}
