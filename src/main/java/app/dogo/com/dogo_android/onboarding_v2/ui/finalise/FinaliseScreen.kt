/*
 * Builds the navigation entry for the onboarding finalise step: it creates
 * OnboardingFinaliseFragmentV2, returns the nonTrackTag event with no parameters, and always asks
 * for full screen. Parcelling writes a single int marker, and the creator reads that marker back
 * and returns a fresh instance, so no state survives the round trip.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.ParameterizedEvent

class FinaliseScreen : AppScreen() {

    override fun createFragment(): Fragment {
        return OnboardingFinaliseFragmentV2()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.nonTrackTag.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // marker only; the screen carries no data
    }

    override val forceFullScreen: Boolean get() {
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinaliseScreen> = OnboardingFinaliseScreenV2Creator()
    }

    /**
     * writeToParcel and createFromParcel must stay paired, one int written and one read; adding
     * data to only one side would misalign every later read from the same parcel.
     */
    class OnboardingFinaliseScreenV2Creator : Parcelable.Creator<FinaliseScreen> {
        override fun createFromParcel(parcel: Parcel): FinaliseScreen {
            parcel.readInt() // marker only; the screen carries no data
            return FinaliseScreen()
        }

        override fun newArray(size: Int): Array<FinaliseScreen?> {
            // Slots start null and are filled by the Parcelable framework.
            return arrayOfNulls(size)
        }
    }
}
