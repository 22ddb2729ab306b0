/*
 * Describes a navigation entry that opens GoodExampleNotAvailableFragment and keeps a trick id and
 * a return tag. It survives process and activity boundaries by writing both strings to a Parcel
 * and reading them back in the same order through its creator. It also supplies the status bar
 * colour and a screen-view tracking event carrying the trick id.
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

class GoodExampleNotAvailableScreen(
    private val trickId: String,
    override val fragmentReturnTag: String,
) : AppScreen() {
    /**
     * The fragment is created with no arguments, so trickId does not reach it from here.
     */
    override fun createFragment(): Fragment = GoodExampleNotAvailableFragment()

    override val statusBarColor: Int? get() = AppColors.statusBarBackground

    /**
     * The trick id is attached as a parameter to the screen-view tracking event.
     */
    override fun createTrackingParameters(): TrackingParameters = Analytics.Tracker.goodExampleNotAvailableScreenView().withParameter(AnalyticsEvent(), trickId)

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // This write order (trickId, then fragmentReturnTag) must match the read order in
        // createFromParcel.
        dest.writeString(trickId)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodExampleNotAvailableScreen> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GoodExampleNotAvailableScreen> {
        override fun createFromParcel(source: Parcel): GoodExampleNotAvailableScreen {
            // Both values are written from non-null properties, so the !! reads hold for a parcel
            // produced by writeToParcel.
            return GoodExampleNotAvailableScreen(
                trickId = source.readString()!!,
                fragmentReturnTag = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GoodExampleNotAvailableScreen?> {
            return arrayOfNulls(size)
        }
    }
}
