/*
 * Describes the notification-permission step of the onboarding flow as a parcelable screen that
 * makes a NotificationFragment, asks for full screen and tags the onboarding screen for analytics.
 * The fragment reads this object as its argument and uses onboardingSession and fragmentReturnTag
 * to return to the flow.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.parcelableCreator

class NotificationScreenV2(
    val onboardingSession: OnboardingSession.Dynamic,
) : AppScreen() {
    override fun createFragment(): Fragment = NotificationFragment()

    override val fragmentReturnTag: String get() = onboardingSession.fragmentReturnTag

    override val forceFullScreen: Boolean get() = true

    override fun createTrackingParameters(): TrackingParameters? {
        return Analytics.Tracker.onboardingScreen().toTrackingParameters()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = onboardingSession.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationScreenV2> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<NotificationScreenV2> {
        /**
         * Rebuilds the screen from the single session that writeToParcel stored, so the two
         * methods must stay in step.
         */
        override fun createFromParcel(parcel: Parcel): NotificationScreenV2 =
            NotificationScreenV2(parcelableCreator<OnboardingSession.Dynamic>().createFromParcel(parcel))

        override fun newArray(size: Int): Array<NotificationScreenV2?> = arrayOfNulls(size)
    }
}
