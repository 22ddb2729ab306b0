/*
 * Defines a navigation destination that carries a masquerade token to the masquerade landing
 * fragment, which reads it from its arguments to create its view model. The token is the only
 * field, written by writeToParcel and read back by CREATOR.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

class MasqueradeLandingScreen(
    val masqueradeToken: String,
) : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.debugDataFragment.noParams()

    override fun createFragment(): Fragment = MasqueradeLandingFragment()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(masqueradeToken)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MasqueradeLandingScreen> {
                override fun createFromParcel(source: Parcel): MasqueradeLandingScreen =
                    MasqueradeLandingScreen(
                        masqueradeToken = source.readString()!!,
                    )

                override fun newArray(size: Int): Array<MasqueradeLandingScreen?> = arrayOfNulls(size)
            }
    }
}
