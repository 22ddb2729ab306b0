/*
 * Defines a navigation destination that opens the breed health conditions debug fragment and
 * carries only the tag of the fragment to return to. As a Parcelable, writeToParcel stores that
 * single string and CREATOR rebuilds the screen from it, so both sides must keep the same field
 * order. Tracking parameters come from the breed health conditions debug analytics event.
 */
package app.dogo.com.dogo_android.debug

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class BreedHealthConditionsDebugScreen(override val fragmentReturnTag: String) : AppScreen() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreedHealthConditionsDebugScreen> =
            object : Parcelable.Creator<BreedHealthConditionsDebugScreen> {
                override fun createFromParcel(source: Parcel): BreedHealthConditionsDebugScreen? {
                    // The !! throws on a null string; writeToParcel always writes the non-null
                    // fragmentReturnTag, so only a malformed parcel reaches it.
                    val fragmentReturnTag = source.readString()!!
                    return BreedHealthConditionsDebugScreen(fragmentReturnTag)
                }

                override fun newArray(size: Int): Array<BreedHealthConditionsDebugScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override val tag: String = "breed_health_conditions_debug_screen"

    override fun createFragment(): Fragment = BreedHealthConditionsDebugFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
    }

    override fun createTrackingParameters(): TrackingParameters =
        Analytics.breedHealthConditionsDebugScreen().toTrackingParameters()
}
