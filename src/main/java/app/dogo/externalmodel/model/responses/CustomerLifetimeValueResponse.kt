/*
 * Parcels two purchase events, each an amount with a currency code. The outer class writes no
 * header of its own and delegates to the nested EventDataModel twice. The V2 event's data comes
 * first and the V3 event's follows, and createFromParcel reads them back in that order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CustomerLifetimeValueResponse(
    val purchaseCompletedV2: EventDataModel,
    val purchaseCompletedV3: EventDataModel
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        purchaseCompletedV2.writeToParcel(parcel, flags)
        purchaseCompletedV3.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    data class EventDataModel(
        val value: Double,
        val currencyCode: String
    ): Parcelable {
        /**
         * Writes a double, then a string. The creator below reads them in this order, and changing
         * one side without the other would misalign every field read after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(value)
            parcel.writeString(currencyCode)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<EventDataModel> {
            override fun createFromParcel(parcel: Parcel) = EventDataModel(
                value = parcel.readDouble(),
                currencyCode = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<EventDataModel?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomerLifetimeValueResponse> {
        override fun createFromParcel(parcel: Parcel) = CustomerLifetimeValueResponse(
            purchaseCompletedV2 = EventDataModel.createFromParcel(parcel),
            purchaseCompletedV3 = EventDataModel.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CustomerLifetimeValueResponse?> = arrayOfNulls(size)
    }
}
