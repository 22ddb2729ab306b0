/*
 * Navigation target for a trick's feedback history. It builds the history fragment, tags analytics
 * with the source, and is written to and read from a Parcel by hand.
 */
package app.dogo.com.dogo_android.tortetro.history

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import analytics.Analytics
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters

data class TorteTroHistoryScreen(
    val trickId: String,
    private val source: String,
    override val fragmentReturnTag: String = "",
) : AppScreen() {
    override fun createFragment(): Fragment {
        return TorteTroHistoryFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.torteTroHistoryScreen().withParameter(ArticleParams(), source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: trickId, source, then
        // fragmentReturnTag.
        dest.writeString(trickId)
        dest.writeString(source)
        dest.writeString(fragmentReturnTag)
    }

    companion object CREATOR : Parcelable.Creator<TorteTroHistoryScreen> {
        override fun createFromParcel(parcel: Parcel): TorteTroHistoryScreen {
            // Each !! throws if a string reads back as null, so all three fields must have been
            // written non-null.
            return TorteTroHistoryScreen(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TorteTroHistoryScreen?> {
            return arrayOfNulls(size)
        }
    }
}
