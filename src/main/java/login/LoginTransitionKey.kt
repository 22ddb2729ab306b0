/*
 * Describes the login transition screen for navigation. It carries the onboarding session, creates
 * LoginTransitionFragment and forces full screen. It parcels itself by writing and reading only
 * that session.
 */
package login

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import onboarding.OnboardingState

class LoginTransitionKey(
    val onboardingSession: OnboardingState.Session,
) : TrackedScreenKey() {
    /**
     * Derived from the session; the fragment passes this tag to the navigator when it finishes.
     */
    override val fragmentReturnTag: String
        get() = onboardingSession.fragmentReturnTag
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return LoginTransitionFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.nonTrackTag.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the session is written, so createFromParcel must read it back with Session.CREATOR in
     * the same format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        onboardingSession.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LoginTransitionKey> {
        override fun createFromParcel(parcel: Parcel): LoginTransitionKey {
            return LoginTransitionKey(OnboardingState.Session.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LoginTransitionKey?> {
            return arrayOfNulls(size)
        }
    }
}
