/*
 * Describes the preview menu as a navigation screen. It names the fragment to open, the analytics
 * event without parameters and a fixed status bar colour, and it can be written to a Parcel and
 * rebuilt from one.
 */
package app.dogo.com.dogo_android.debug.evrorel

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import app.resources.AppColors
import evrorel.EvroRelPreviewFragment

class EvroRelMenuScreen() : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.evroRelMenu.noParams()
    }

    override val statusBarColor: Int?
        get() = AppColors.evroRelStatusBar

    override fun createFragment(): Fragment {
        return EvroRelPreviewFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written, since the screen carries no state.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvroRelMenuScreen> = object : Parcelable.Creator<EvroRelMenuScreen> {
            override fun createFromParcel(parcel: Parcel): EvroRelMenuScreen {
                // The marker is read back to keep the parcel position in step with writeToParcel,
                // then a fresh instance is returned.
                parcel.readInt()
                return EvroRelMenuScreen()
            }

            override fun newArray(size: Int): Array<EvroRelMenuScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
