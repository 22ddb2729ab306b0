/*
 * Describes a navigation screen that opens the fragment full screen, supplies its tracking
 * parameters and carries the onboarding session across a Parcel. The session is the only state the
 * screen holds. It is written out in writeToParcel and rebuilt by CREATOR, and it also provides
 * the return tag.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import g6.Analytics
import renrodor.OnboardingRenroDorFragment

class OnboardingRenroDorScreen(
    val onboardingSession: OnboardingSession.Dynamic
) : AppScreen() {

    override fun createFragment(): Fragment = OnboardingRenroDorFragment()

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.onboardingRenroDorScreen().toTrackingParameters()
    }

    override fun describeContents(): Int {
        return 0
    }

    override val forceFullScreen: Boolean get() {
        return true
    }

    /**
     * The return tag is delegated to the session, so returning from this screen goes wherever the
     * session points.
     */
    override val fragmentReturnTag: String get() {
        return onboardingSession.fragmentReturnTag
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the session is written here, and createFromParcel reads exactly that back. Any
        // field added to this screen must be written and read in the same order in both places.
        onboardingSession.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingRenroDorScreen> =
            object : Parcelable.Creator<OnboardingRenroDorScreen> {
                override fun createFromParcel(parcel: Parcel): OnboardingRenroDorScreen {
                    return OnboardingRenroDorScreen(
                        kotlinx.parcelize.parcelableCreator<OnboardingSession.Dynamic>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OnboardingRenroDorScreen?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
