/*
 * Navigation key for the weight screen, carrying the view source used in analytics. It is parceled
 * as that single string and rebuilt by CREATOR. It creates a WeightFragment and reports the weight
 * analytics event with the source as a parameter.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam

class WeightScreen(private val viewSource: String) : TrackedScreenKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The only value written; createFromParcel reads it back as the single string.
        dest.writeString(this.viewSource)
    }

    override fun createFragment(): Fragment {
        return WeightFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.weight.withParams(ViewSourceParam() to viewSource)
    }

    companion object CREATOR : Parcelable.Creator<WeightScreen> {
        override fun createFromParcel(parcel: Parcel): WeightScreen {
            // The !! throws if a null string was written.
            return WeightScreen(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WeightScreen?> {
            return arrayOfNulls(size)
        }
    }
}
