/*
 * Screen entry that opens the button preview fragment and reports its own analytics event with no
 * parameters. Parcelling writes one int, and restoring reads that int back and builds a new,
 * stateless instance.
 */
package app.dogo.com.dogo_android.debug.evrorel.buttons

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import buttonpreview.ButtonPreviewFragment

class ButtonPreviewScreen() : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.buttonPreview.noParams()
    }

    override fun createFragment(): Fragment = ButtonPreviewFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single marker int, and createFromParcel consumes exactly this one value.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonPreviewScreen> = object : Parcelable.Creator<ButtonPreviewScreen> {
            override fun createFromParcel(parcel: Parcel): ButtonPreviewScreen {
                // Read and discarded so that parcel reads stay aligned with writeToParcel.
                parcel.readInt()
                return ButtonPreviewScreen()
            }

            override fun newArray(size: Int): Array<ButtonPreviewScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
