/*
 * Describes a navigation destination that always runs full screen, opens a new FenriVoFragment,
 * and reports an analytics event built from viewSource. Its three constructor values travel
 * through a Parcel: writeToParcel stores them as strings and the CREATOR companion rebuilds the
 * screen from them.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.FeatureParameter
import app.dogo.shared.models.event.TrackingParameters
import jalvozo.ActivationEntryType

class FenriVoScreen(
    override val fragmentReturnTag: String,
    val viewSource: String,
    val entry: ActivationEntryType
) : Parcelable,
    AppScreen() {
    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return FenriVoFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.fenriVoScreenEvent()
            .withParameters(
                FeatureParameter() to "fi",
                ArticleParams() to viewSource,
            )
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel, and entry is stored by
     * its name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(viewSource)
        dest.writeString(entry.name)
    }

    companion object CREATOR : Parcelable.Creator<FenriVoScreen> {
        override fun createFromParcel(parcel: Parcel): FenriVoScreen {
            // Each !! throws if the parcel returns null at that position, and the third string
            // goes to ActivationEntryType.valueOf.
            return FenriVoScreen(
                parcel.readString()!!,
                parcel.readString()!!,
                ActivationEntryType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<FenriVoScreen?> {
            return arrayOfNulls(size)
        }
    }
}
