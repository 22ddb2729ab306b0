/*
 * Navigation screen that opens the palette fragment and logs the colours preview event without
 * parameters. It has no state, so writing to a Parcel stores one int, and restoring reads that int
 * back and returns a new instance.
 */
package app.dogo.com.dogo_android.debug.evrorel.colors

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import ui.palette.PaletteFragment

class ColorsPreviewScreen() : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.colorsPreview.noParams()
    }

    override fun createFragment(): Fragment = PaletteFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Kept in step with the one readInt in CREATOR, so adding fields means changing both.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorsPreviewScreen> = object : Parcelable.Creator<ColorsPreviewScreen> {
            override fun createFromParcel(parcel: Parcel): ColorsPreviewScreen {
                parcel.readInt()
                return ColorsPreviewScreen()
            }

            override fun newArray(size: Int): Array<ColorsPreviewScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
