/*
 * Describes the typography preview screen for navigation, pairing its fragment with an analytics
 * event that carries no parameters. Parcelling stores a single int, and restoring reads that int
 * before returning a new instance, because no state needs to survive.
 */
package app.dogo.com.dogo_android.debug.evrorel.typography

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import typographypreview.TypographyPreviewFragment

class TypographyPreviewScreen() : AppScreen() {
    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.typographyPreview.noParams()
    }

    override fun createFragment(): Fragment = TypographyPreviewFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The written value is never inspected; only its presence matters for the matching read.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypographyPreviewScreen> = object : Parcelable.Creator<TypographyPreviewScreen> {
            override fun createFromParcel(parcel: Parcel): TypographyPreviewScreen {
                parcel.readInt()
                // Each restore returns a new object, so object identity is not kept across
                // parcelling.
                return TypographyPreviewScreen()
            }

            override fun newArray(size: Int): Array<TypographyPreviewScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
