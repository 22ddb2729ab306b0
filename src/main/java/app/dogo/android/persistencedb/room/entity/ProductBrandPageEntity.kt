/*
 * Holds brand page content and makes it Parcelable by hand: writeToParcel writes the fields in
 * constructor order and Creator reads them back in that same order, so both must change together.
 * locale_id defaults to locale and id joined by an underscore, so "en" and "42" give "en_42".
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcel
import android.os.Parcelable

class ProductBrandPageEntity(
    val contentfulId: String,
    val description: String,
    val id: String,
    val imageUrl: String,
    val locale: String,
    val supportedCountries: List<String>,
    val textHtml: String,
    val title: String,
    val updatedAt: Long,
    val websiteUrl: String,
    val locale_id: String = "${locale}_${id}"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentfulId)
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(locale)
        // The list is read back with createStringArrayList on the reading side.
        dest.writeStringList(supportedCountries)
        dest.writeString(textHtml)
        dest.writeString(title)
        dest.writeLong(updatedAt)
        dest.writeString(websiteUrl)
        // locale_id is written rather than recomputed, so a value passed in explicitly survives
        // the round trip.
        dest.writeString(locale_id)
    }

    class Creator : Parcelable.Creator<ProductBrandPageEntity> {
        override fun createFromParcel(parcel: Parcel): ProductBrandPageEntity {
            // Each !! throws if a string slot in the parcel holds null.
            return ProductBrandPageEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ProductBrandPageEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBrandPageEntity> = Creator()
    }
}
