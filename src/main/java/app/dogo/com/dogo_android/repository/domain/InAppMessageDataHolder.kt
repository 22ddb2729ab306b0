/*
 * Carries an in-app message's title, body and campaign as a Parcelable. writeToParcel writes the
 * four strings in declaration order, and CREATOR reads them back in that order, asserting each one
 * non-null.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * The text of an in-app message and the campaign it belongs to.
 */
data class InAppMessageDataHolder(
    val title: String,
    val bodyText: String,
    val campaignId: String,
    val campaignName: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(bodyText)
        parcel.writeString(campaignId)
        parcel.writeString(campaignName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InAppMessageDataHolder> {
        /**
         * This read is positional, so reordering the fields on either side swaps their values.
         */
        override fun createFromParcel(parcel: Parcel) = InAppMessageDataHolder(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<InAppMessageDataHolder?> = arrayOfNulls(size)
    }
}
