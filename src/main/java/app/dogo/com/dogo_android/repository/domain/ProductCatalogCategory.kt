/*
 * Models one product catalog category. Every field has a default so Firestore can build it from a
 * document, and extra document fields are ignored. It travels between Android components through a
 * hand-written Parcelable, where writeToParcel and CREATOR must agree field by field in order and
 * type.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class ProductCatalogCategory(
    val id: String = "",
    val title: String = "",
    val sortOrder: Int = 0,
    val locale: String = "",
    val imageUrl: String = "",
    val description: String = "",
    val contentfulId: String = "",
    val brandPageIds: List<String> = emptyList(),
    val updatedAt: Long = 0L
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCatalogCategory> {
            // Reads values in exactly the order writeToParcel writes them. The non-null assertions
            // hold because every written property is a non-null type.
            override fun createFromParcel(parcel: android.os.Parcel): ProductCatalogCategory =
                ProductCatalogCategory(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    sortOrder = parcel.readInt(),
                    locale = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    description = parcel.readString()!!,
                    contentfulId = parcel.readString()!!,
                    brandPageIds = parcel.createStringArrayList()!!,
                    updatedAt = parcel.readLong()
                )

            override fun newArray(size: Int): Array<ProductCatalogCategory?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(sortOrder)
        dest.writeString(locale)
        dest.writeString(imageUrl)
        dest.writeString(description)
        dest.writeString(contentfulId)
        // Pairs with createStringArrayList on the read side, so the list comes back as an
        // ArrayList.
        dest.writeStringList(brandPageIds)
        dest.writeLong(updatedAt)
    }
}
