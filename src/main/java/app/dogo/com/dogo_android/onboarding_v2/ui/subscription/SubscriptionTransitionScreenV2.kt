/*
 * Navigation key for the subscription transition step, wrapping a dynamic onboarding session and
 * taking its return tag from that session; the session is the only thing it parcels.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.util.navigation.AppScreen
import tracking.Analytics

class SubscriptionTransitionScreenV2(val onboardingSession: OnboardingSession.Dynamic) : AppScreen() {

    override val forceFullScreen: Boolean = true
    override val fragmentReturnTag get() = onboardingSession.fragmentReturnTag

    override fun createFragment() = SubscriptionTransitionFragmentV2()

    override fun createTrackingParameters() = Analytics.Tracker.onboardingSubscriptionTransition().trackingParameters()

    override fun describeContents() = 0

    /**
     * Only the session is written, so createFromParcel must read exactly that back with the
     * Dynamic creator; any new field has to be written and read in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        onboardingSession.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionTransitionScreenV2> {

        override fun createFromParcel(parcel: Parcel): SubscriptionTransitionScreenV2 {
            return SubscriptionTransitionScreenV2(kotlinx.parcelize.parcelableCreator<OnboardingSession.Dynamic>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SubscriptionTransitionScreenV2?> = arrayOfNulls(size)
    }
}
