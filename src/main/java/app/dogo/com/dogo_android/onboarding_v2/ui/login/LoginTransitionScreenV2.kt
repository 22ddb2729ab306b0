/*
 * Describes the login transition step of the onboarding flow as a parcelable screen: it makes a
 * LoginTransitionFragment, asks for full screen, tags the onboarding screen for analytics, and
 * takes its return tag from the onboarding session. Its only saved state is that session, which
 * writeToParcel writes and ParcelCreator reads back.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.login

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.parcelableCreator
import loginflow.LoginTransitionFragment

class LoginTransitionScreenV2(
    val onboardingSession: OnboardingSession.Dynamic,
) : AppScreen() {
    override fun createFragment(): Fragment = LoginTransitionFragment()

    override val fragmentReturnTag: String get() = onboardingSession.fragmentReturnTag

    override val forceFullScreen: Boolean get() = true

    override fun createTrackingParameters(): TrackingParameters? {
        return Analytics.Tracker.onboardingScreen().toTrackingParameters()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes nothing but the session, so createFromParcel must read exactly that session back; any
     * added field needs matching changes on both sides, in the same order.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = onboardingSession.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginTransitionScreenV2> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LoginTransitionScreenV2> {
        override fun createFromParcel(parcel: Parcel): LoginTransitionScreenV2 =
            LoginTransitionScreenV2(parcelableCreator<OnboardingSession.Dynamic>().createFromParcel(parcel))

        override fun newArray(size: Int): Array<LoginTransitionScreenV2?> = arrayOfNulls(size)
    }
}
