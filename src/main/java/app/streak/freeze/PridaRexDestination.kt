/*
 * Describes a full-screen navigation target that creates a PridaRexFragment and supplies its
 * analytics event. It can be written to a Parcel and rebuilt from one, with the return tag as the
 * only carried value.
 */
package app.streak.freeze

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class PridaRexDestination(override val fragmentReturnTag: String) : NavigationScreen(fragmentReturnTag) {
    override val forceFullScreen: Boolean = true

    override fun createFragment(): Fragment = PridaRexFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.pridaRex.noParams()

    override fun describeContents(): Int = 0

    /**
     * Only fragmentReturnTag is written, so forceFullScreen and the other values come from the
     * class itself when the object is rebuilt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PridaRexDestination> {
            // This single read must match the single writeString above; a null string here throws
            // because of the !! operator.
            override fun createFromParcel(parcel: Parcel): PridaRexDestination = PridaRexDestination(parcel.readString()!!)

            override fun newArray(size: Int): Array<PridaRexDestination?> = arrayOfNulls(size)
        }
    }
}
