/*
 * Navigation key for the insurance offer screen that builds the offer fragment and carries the
 * partner, content, dog, return tag and offer source. It is flattened into a Parcel by
 * writeToParcel and rebuilt through CREATOR, so both sides must keep the same field order. It also
 * picks the analytics event according to whether the screen opens a flow.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.ViewSourceParam
import app.onboarding.InsuranceProvider

class InsuranceOfferScreen(
    val partner: InsuranceProvider,
    val contentId: String,
    val dogName: String?,
    val breedId: String?,
    override val fragmentReturnTag: String,
    val viewSource: OfferType,
    private val isFlowEntry: Boolean = false,
    val shouldReturnToPreviousScreenOnAbandon: Boolean = false
) : ChainableScreenKey(fragmentReturnTag) {

  /**
   * The tag is fixed and does not depend on any constructor argument.
   */
  override val tag get() = "insurance_offer_screen"

  override fun createFragment(): Fragment {
    return InsuranceOfferFragment()
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<InsuranceOfferScreen> = ScreenCreator()
  }

  class ScreenCreator : Parcelable.Creator<InsuranceOfferScreen> {
    override fun newArray(size: Int): Array<InsuranceOfferScreen?> {
      return arrayOfNulls<InsuranceOfferScreen?>(size)
    }

    /**
     * Fields are read in the exact order that writeToParcel writes them. The `!!` reads throw if a
     * null appears where a required value belongs. Enums are restored with valueOf, so a renamed
     * constant fails with IllegalArgumentException.
     */
    override fun createFromParcel(stream: Parcel): InsuranceOfferScreen {
      return InsuranceOfferScreen(
          partner = InsuranceProvider.valueOf(stream.readString()!!),
          contentId = stream.readString()!!,
          dogName = stream.readString(),
          breedId = stream.readString(),
          fragmentReturnTag = stream.readString()!!,
          viewSource = OfferType.valueOf(stream.readString()!!),
          isFlowEntry = stream.readInt().isNonZero(),
          shouldReturnToPreviousScreenOnAbandon = stream.readInt().isNonZero()
      )
    }

    private fun Int.isNonZero(): Boolean = this != 0
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(partner.name)
    dest.writeString(contentId)
    dest.writeString(dogName)
    dest.writeString(breedId)
    dest.writeString(fragmentReturnTag)
    dest.writeString(viewSource.name)
    // Booleans are written as 1 or 0. isNonZero reads any non-zero value back as true.
    dest.writeInt(if (isFlowEntry) 1 else 0)
    dest.writeInt(if (shouldReturnToPreviousScreenOnAbandon) 1 else 0)
  }

    override fun createTrackingParameters(): ParameterizedEvent {
      // A flow entry sends the insurance event with the partner id and view source value. Any
      // other entry sends the parameterless insuranceOffer event.
      return if (isFlowEntry) {
          AnalyticsEvents.insurance.withParams(
              PartnerIdParam() to partner.id,
              ViewSourceParam() to viewSource.trackingValue
          )
      } else {
          AnalyticsEvents.insuranceOffer.noParams()
      }
    }
}
