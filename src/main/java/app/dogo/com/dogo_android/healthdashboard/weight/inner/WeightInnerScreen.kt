/*
 * Describes the weight inner screen as a parcelable navigation destination that creates its
 * fragment and a tracking event carrying the view source. The view source is the only state
 * written to the parcel and read back by CREATOR, so the two must stay in step.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents

class WeightInnerScreen(private val viewSource: String) : AppScreen() {
    override fun createFragment(): Fragment = WeightInnerFragment()

    /**
     * The screen event is tagged with viewSource under the article parameter key.
     */
    override fun createTrackingParameters(): TrackingParameters = ScreenEvent(AnalyticsEvents.weight)
        .withParameters(
            ArticleParams() to viewSource
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewSource)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeightInnerScreen> {
            // The non-null assertion holds because writeToParcel writes the non-null viewSource.
            override fun createFromParcel(parcel: Parcel) = WeightInnerScreen(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<WeightInnerScreen>(size)
        }
    }
}
