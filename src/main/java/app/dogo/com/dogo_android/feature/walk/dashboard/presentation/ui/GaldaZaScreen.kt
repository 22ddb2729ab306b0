/*
 * Navigation key for the walk tab screen: it builds GaldaZaFragment, reports the walkTab analytics
 * event with no parameters, and always asks for full-screen display. Its three fields are written
 * to a Parcel by hand, so writeToParcel and CREATOR.createFromParcel must keep the same order: tag
 * string, destination parcelable, then the boolean as an int.
 */
package app.dogo.com.dogo_android.feature.walk.dashboard.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.deeplink.WalkTabDestination
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

data class GaldaZaScreen(
    override val fragmentReturnTag: String = "",
    val destination: WalkTabDestination? = null,
    val isUserInitiatedEntry: Boolean = false,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = GaldaZaFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.walkTab.noParams()

    override val forceFullScreen: Boolean
        get() = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order here has to match the read order in createFromParcel, or the fields are
        // read back into the wrong slots.
        dest.writeString(fragmentReturnTag)
        dest.writeParcelable(destination, flags)
        dest.writeInt(if (isUserInitiatedEntry) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaldaZaScreen> =
            object : Parcelable.Creator<GaldaZaScreen> {
                override fun createFromParcel(parcel: Parcel): GaldaZaScreen =
                    GaldaZaScreen(
                        fragmentReturnTag = parcel.readString()!!,
                        destination = parcel.readParcelable(GaldaZaScreen::class.java.classLoader),
                        isUserInitiatedEntry = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<GaldaZaScreen?> = arrayOfNulls(size)
            }
    }
}
