/*
 * Parcelable navigation key that carries the trial length, the subscription flow data and the
 * return tag. createFragment returns a new TrialExplanationFragment with no arguments of its own;
 * that fragment reads this object from its "SCREEN_KEY" argument. Tracking uses the non-track tag
 * with no parameters.
 */
package app.dogo.com.dogo_android.subscription.trialexplanation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class TrialExplanationScreen(
    val freeTrialDays: Int, val flowData: SubscriptionFlow, override val fragmentReturnTag: String
) : NavigationScreen(fragmentReturnTag) {

    override fun createFragment(): Fragment {
        return TrialExplanationFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.nonTrackTag.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order int, parcelable, string. createFromParcel must read them in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(freeTrialDays)
        dest.writeParcelable(flowData, flags)
        dest.writeString(fragmentReturnTag)
    }

    companion object CREATOR : Parcelable.Creator<TrialExplanationScreen> {
        override fun createFromParcel(parcel: Parcel): TrialExplanationScreen {
            // The !! operators throw if the flow data or the return tag was written as null.
            return TrialExplanationScreen(
                parcel.readInt(),
                parcel.readParcelable<SubscriptionFlow>(TrialExplanationScreen::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrialExplanationScreen?> {
            return arrayOfNulls(size)
        }
    }
}
