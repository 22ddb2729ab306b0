/*
 * Navigation key for the button preview screen: it creates the preview fragment and supplies the
 * analytics event used for tracking. It also writes itself to and rebuilds itself from a Parcel,
 * though it carries no state.
 */
package app.evrorel.buttons

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class ButtonComposePreviewScreen() : TrackedScreenKey() {

    override fun createFragment(): Fragment = ButtonComposePreviewFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.buttonComposePreview.noParams()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads back and discards; the read and write must
        // stay paired so the parcel position matches.
        dest.writeInt(1)
    }

    class ButtonComposePreviewScreenCreator : Parcelable.Creator<ButtonComposePreviewScreen> {

        override fun createFromParcel(source: Parcel): ButtonComposePreviewScreen = source.readInt().let {
            ButtonComposePreviewScreen()
        }

        override fun newArray(size: Int): Array<ButtonComposePreviewScreen?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ButtonComposePreviewScreen> = ButtonComposePreviewScreenCreator()
    }
}
