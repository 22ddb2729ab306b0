/*
 * Describes a navigation destination that opens FenriVoFragment full screen and reports an
 * analytics event carrying a fixed partner id and the caller's view source. The key can be
 * parceled: its three fields are written and read back in the same order, with the entry type
 * stored by its enum name.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import jalvozo.ActivationEntryType
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import zenlatix.FenriVoFragment

class FenriVoKey(
    override val fragmentReturnTag: String,
    val viewSource: String,
    val entry: ActivationEntryType
) : TrackedScreenKey() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenriVoKey> = object : Parcelable.Creator<FenriVoKey> {
            // Reads the fields in the exact order writeToParcel writes them. A missing string
            // fails at the !! check, and an unknown entry name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) =
                FenriVoKey(
                    fragmentReturnTag = parcel.readString()!!,
                    viewSource = parcel.readString()!!,
                    entry = ActivationEntryType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int) = arrayOfNulls<FenriVoKey>(size)
        }
    }

    override fun createFragment(): Fragment = FenriVoFragment()
    /**
     * The partner id is always "fi", so only viewSource differs between keys.
     */
    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.partnerOfferActivation.withParams(
            PartnerIdParam() to "fi",
            ViewSourceParam() to viewSource
        )

    override val forceFullScreen: Boolean
        get() = true

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(viewSource)
        dest.writeString(entry.name)
    }

}
