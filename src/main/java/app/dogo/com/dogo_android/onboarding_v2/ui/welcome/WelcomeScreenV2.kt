/*
 * Navigation key for the welcome step. It creates WelcomeFragmentV2, always requests full screen,
 * and tags the welcome analytics event with the tracking tag. It is Parcelable, so the onboarding
 * session and tag survive being stored and restored. writeToParcel and the creator must read and
 * write the same fields in the same order.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.welcome

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TypeParam
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession

class WelcomeScreenV2(val onboardingSession: OnboardingSession.Welcome, private val typeTrackingTag: String) :
    AppScreen(), Parcelable {

    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return WelcomeFragmentV2()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.welcome.withParams(TypeParam() to typeTrackingTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: the session is written first, then the tracking tag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(onboardingSession, flags)
        dest.writeString(typeTrackingTag)
    }

    class WelcomeDestinationCreator : Parcelable.Creator<WelcomeScreenV2> {
        override fun createFromParcel(parcel: Parcel): WelcomeScreenV2 {
            // The !! assertions throw if a field is missing. Parcels written by writeToParcel
            // always contain both fields, because both properties are non-null.
            return WelcomeScreenV2(
                parcel.readParcelable<OnboardingSession.Welcome>(
                    OnboardingSession.Welcome::class.java.classLoader
                )!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelcomeScreenV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<WelcomeScreenV2> = WelcomeDestinationCreator()
    }
}
