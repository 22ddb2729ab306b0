/*
 * Record that Firestore can fill from a document and that can also travel in a Parcel. Every
 * property has a default, so Kotlin generates a no-argument constructor for Firestore mapping.
 * @IgnoreExtraProperties drops document fields that have no matching property. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class ProductBrandPage(
    val id: String = "",
    val contentfulId: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val supportedCountries: List<String> = emptyList(),
    val textHtml: String = "",
    val title: String = "",
    val updatedAt: Long = 0L,
    val websiteUrl: String = "",
    val locale: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(contentfulId)
        writeString(description)
        writeString(imageUrl)
        // Paired with createStringArrayList on read, so an empty list comes back as an empty list.
        writeStringList(supportedCountries)
        writeString(textHtml)
        writeString(title)
        writeLong(updatedAt)
        writeString(websiteUrl)
        writeString(locale)
    }

    class Creator : Parcelable.Creator<ProductBrandPage> {
        override fun createFromParcel(parcel: Parcel): ProductBrandPage {
            // Each !! throws if a string read back is null; the values this class writes are never
            // null.
            return ProductBrandPage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductBrandPage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBrandPage> = Creator()
    }
}
