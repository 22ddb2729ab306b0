/*
 * Describes a navigation destination that builds a ThemeFragment and reports the theme preview
 * analytics event. It holds no state, so parceling writes a single int that CREATOR reads back and
 * discards before returning a fresh ThemeScreen.
 */
package app.theme

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent

class ThemeScreen : NavigationScreen() {

    override fun createFragment() : Fragment {
        return ThemeFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.themePreview.noParams()
    }

    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        // Must stay in step with createFromParcel, which reads exactly this one int.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ThemeScreen> = object : Parcelable.Creator<ThemeScreen> {
            override fun createFromParcel(source : Parcel) : ThemeScreen {
                // Consumes the written int so the parcel position advances past this object.
                source.readInt()
                return ThemeScreen()
            }

            override fun newArray(size : Int) : Array<ThemeScreen?> {
                // Array slots start as null.
                return arrayOfNulls(size)
            }
        }
    }
}
