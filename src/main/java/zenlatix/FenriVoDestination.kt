/*
 * Navigation key that opens FenriVoFragment and reports a button-preview analytics event. It
 * carries no data, so parcelling writes one placeholder int and unparcelling creates a fresh
 * instance.
 */
package zenlatix

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents

class FenriVoDestination : TrackedScreenKey() {

    override fun createFragment(): Fragment = FenriVoFragment()

    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.buttonPreview.noParams()

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads this int and ignores it; both sides must stay matched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = FenriVoDestinationCreator()
    }

    class FenriVoDestinationCreator : Parcelable.Creator<FenriVoDestination> {
        override fun createFromParcel(parcel: Parcel): FenriVoDestination {
            parcel.readInt()
            return FenriVoDestination()
        }

        override fun newArray(size: Int): Array<FenriVoDestination?> = arrayOfNulls(size)
    }
}
