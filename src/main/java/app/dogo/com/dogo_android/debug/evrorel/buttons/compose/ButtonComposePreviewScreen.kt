/*
 * Screen entry for the Compose version of the button preview: createFragment returns that
 * fragment, and createTrackingParameters sends its event with no parameters. The screen holds no
 * fields, so parcelling writes one int that the creator reads back before building a new instance.
 */
package app.dogo.com.dogo_android.debug.evrorel.buttons.compose

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import app.evrorel.buttons.ButtonComposePreviewFragment

class ButtonComposePreviewScreen() : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.buttonComposePreview.noParams()
    }

    override fun createFragment(): Fragment = ButtonComposePreviewFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is the whole payload, and it must match the single readInt in createFromParcel.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonComposePreviewScreen> = object : Parcelable.Creator<ButtonComposePreviewScreen> {
            override fun createFromParcel(parcel: Parcel): ButtonComposePreviewScreen {
                parcel.readInt()
                return ButtonComposePreviewScreen()
            }

            override fun newArray(size: Int): Array<ButtonComposePreviewScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
