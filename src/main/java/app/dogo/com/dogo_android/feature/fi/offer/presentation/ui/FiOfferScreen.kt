/*
 * Describes a navigation destination that opens a FiBenefitFragment in full screen, carrying the
 * return tag, view source, paywall variant and subscription flow data. writeToParcel and the
 * CREATOR write and read these four values in the same order, so both must change together.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import paywall.PaywallVariant

class FiOfferScreen(
    override val fragmentReturnTag: String,
    val viewSource: String,
    val variant: PaywallVariant,
    val flowData: SubscriptionFlow,
) : NavigationScreen(fragmentReturnTag) {
    override val forceFullScreen: Boolean = true

    override fun createFragment(): Fragment = FiBenefitFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.nonTrackTag.noParams()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(viewSource)
        // The variant is stored by enum name, so valueOf in createFromParcel throws
        // IllegalArgumentException if that name no longer exists.
        dest.writeString(variant.name)
        dest.writeParcelable(flowData, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FiOfferScreen> =
            object : Parcelable.Creator<FiOfferScreen> {
                // Reads the fields in the order writeToParcel wrote them, and each !! throws a
                // NullPointerException if a value comes back null.
                override fun createFromParcel(parcel: Parcel): FiOfferScreen =
                    FiOfferScreen(
                        fragmentReturnTag = parcel.readString()!!,
                        viewSource = parcel.readString()!!,
                        variant = PaywallVariant.valueOf(parcel.readString()!!),
                        flowData = parcel.readParcelable<SubscriptionFlow>(FiOfferScreen::class.java.classLoader)!!,
                    )

                override fun newArray(size: Int): Array<FiOfferScreen?> = arrayOfNulls(size)
            }
    }
}
