/*
 * Screen entry for the theme preview: createFragment builds the theme fragment, and
 * createTrackingParameters reports the theme preview event with no parameters. The Parcel form is
 * one int, which is read back and discarded when CREATOR rebuilds a fresh instance.
 */
package app.dogo.com.dogo_android.debug.evrorel.theme

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import app.theme.ThemeFragment

class ThemePreviewScreen() : AppScreen() {

    override fun createFragment(): Fragment {
        return ThemeFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.themePreview.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fixed marker value, since the screen has nothing else to save.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemePreviewScreen> = object : Parcelable.Creator<ThemePreviewScreen> {
            override fun createFromParcel(parcel: Parcel): ThemePreviewScreen {
                parcel.readInt()
                return ThemePreviewScreen()
            }

            // Returns an array of nulls of the requested size for the Parcelable machinery to
            // fill.
            override fun newArray(size: Int): Array<ThemePreviewScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
