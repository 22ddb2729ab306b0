/*
 * Describes the transition screen for navigation: it carries a trick id, a source and two return
 * tags, creates the fragment and supplies its tracking parameters. It is passed between components
 * as a Parcelable. writeToParcel writes the four strings in a fixed order, and the creator reads
 * them back in that same order.
 */
package app.dogo.com.dogo_android.library.tricks.transition

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import tracking.Analytics

class TrickTransitionScreen(
    val trickId: String,
    val source: String,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
) : AppScreen() {
    override fun createFragment(): Fragment {
        return TrickTransitionFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.trickTransitionScreen().toTrackingParameters()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The order here must match the reads in createFromParcel, or the fields are swapped when
        // the screen is rebuilt.
        dest.writeString(trickId)
        dest.writeString(source)
        dest.writeString(fragmentReturnTag)
        dest.writeString(fragmentParentReturnTag)
    }

    class TrickTransitionScreenCreator : Parcelable.Creator<TrickTransitionScreen> {
        override fun createFromParcel(parcel: Parcel): TrickTransitionScreen {
            return TrickTransitionScreen(
                trickId = parcel.readString()!!,
                source = parcel.readString()!!,
                fragmentReturnTag = parcel.readString()!!,
                fragmentParentReturnTag = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TrickTransitionScreen?> {
            return arrayOfNulls<TrickTransitionScreen?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrickTransitionScreen> = TrickTransitionScreenCreator()
    }
}
