/*
 * Describes the rate prompt dialog, a callback screen typed with Unit. It creates a
 * RatePromptFragment, reports a screen-view event without parameters and parcels only its source
 * string.
 */
package app.dogo.com.dogo_android.view

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters
import prompts.RatePromptFragment
import analytics.Analytics

data class RatePromptV2Screen(
    val source: String
) : AppDialogWithCallbackScreen<Unit>() {

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.ratePromptScreenView()
            .withoutParameters()
    }

    override fun createFragment(): RatePromptFragment = RatePromptFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<RatePromptV2Screen> {
        /**
         * source is the only stored field, so it alone is restored. A null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = RatePromptV2Screen(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RatePromptV2Screen?> {
            return arrayOfNulls(size)
        }
    }
}
