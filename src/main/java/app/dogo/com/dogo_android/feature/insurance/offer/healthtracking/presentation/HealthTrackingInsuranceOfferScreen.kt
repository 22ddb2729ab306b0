/*
 * Describes the health-tracking insurance offer screen for navigation: it creates the offer
 * fragment, builds the analytics event for the view, and saves and restores its five constructor
 * values through a Parcel. The partner and the trigger are stored as enum names. The three strings
 * are stored as they are. writeToParcel and CREATOR depend on the same field order.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.ui.HealthTrackingInsuranceOfferFragment
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import app.onboarding.InsuranceProvider
import insurance.offer.HealthEventType

class HealthTrackingInsuranceOfferScreen(
    val partner: InsuranceProvider,
    val trigger: HealthEventType,
    val dogName: String?,
    val breedId: String?,
    override val fragmentReturnTag: String,
) : ChainableScreenKey(fragmentReturnTag) {

    override fun createFragment(): Fragment {
        return HealthTrackingInsuranceOfferFragment()
    }

    /**
     * The analytics event carries the partner id and the health-tracking offer type as its view
     * source.
     */
    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.insurance.withParams(
            PartnerIdParam() to partner.id,
            ViewSourceParam() to OfferType.HEALTH_TRACKING.trackingValue,
        )

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in this exact
     * order, so any reordering or added field must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partner.name)
        dest.writeString(trigger.name)
        dest.writeString(dogName)
        dest.writeString(breedId)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthTrackingInsuranceOfferScreen> =
            object : Parcelable.Creator<HealthTrackingInsuranceOfferScreen> {
                // valueOf throws if a stored enum name no longer exists, and the !! calls throw if
                // partner, trigger or return tag come back null; dogName and breedId may be
                // restored as null.
                override fun createFromParcel(parcel: Parcel): HealthTrackingInsuranceOfferScreen {
                    return HealthTrackingInsuranceOfferScreen(
                        partner = InsuranceProvider.valueOf(parcel.readString()!!),
                        trigger = HealthEventType.valueOf(parcel.readString()!!),
                        dogName = parcel.readString(),
                        breedId = parcel.readString(),
                        fragmentReturnTag = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<HealthTrackingInsuranceOfferScreen?> = arrayOfNulls(size)
            }
    }

    /**
     * The tag is the same fixed string for every instance, whatever the partner or trigger.
     */
    override val tag: String
        get() = "health_tracking_insurance_offer_screen"
}
