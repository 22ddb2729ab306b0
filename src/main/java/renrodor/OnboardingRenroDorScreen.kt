/*
 * Serves as the navigation key for the journey screen: it creates the fragment, supplies the
 * analytics event and return tag, and forces full-screen display. It is parcelled by writing only
 * its onboarding session, which the nested creator reads back to rebuild the key.
 */
package renrodor

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import onboarding.OnboardingNavigation

class OnboardingRenroDorScreen(
    val onboardingSession: OnboardingNavigation.Dynamic,
) : TrackedScreenKey() {
    override val fragmentReturnTag: String
        get() = onboardingSession.fragmentReturnTag

    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment = OnboardingRenroDorFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.dogoOneYearJourney.toParameterizedEvent()

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The session is the only data written, so createFromParcel must read exactly this and
        // nothing more.
        onboardingSession.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingRenroDorScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<OnboardingRenroDorScreen> {
        override fun createFromParcel(parcel: Parcel): OnboardingRenroDorScreen =
            OnboardingRenroDorScreen(OnboardingNavigation.Dynamic.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<OnboardingRenroDorScreen?> = arrayOfNulls(size)
    }
}
