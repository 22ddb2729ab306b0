/*
 * Navigation key for the palette screen: it creates a PaletteFragment and reports a colorsPreview
 * analytics event with no parameters. It carries no state, so parceling writes a single
 * placeholder int that createFromParcel reads back and discards.
 */
package ui.palette

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class PaletteNavigationItem() : TrackedScreenKey() {
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.colorsPreview.noParams()
    }

    override fun createFragment(): Fragment {
        return PaletteFragment()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write must stay in step with createFromParcel, which reads exactly one int.
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<PaletteNavigationItem> {
        override fun newArray(size: Int): Array<PaletteNavigationItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PaletteNavigationItem {
            // Read dummy int
            parcel.readInt()
            return PaletteNavigationItem()
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaletteNavigationItem> = ParcelCreator()
    }
}
