/*
 * Holds one article row and lets it travel in a Parcel: writeToParcel writes the fields in
 * declaration order and CREATOR reads them back in exactly that order, so adding or moving a field
 * means changing both in step.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An article of the content database, keyed by locale_articleId (locale + "_" + articleId).
 */
data class ArticleEntity(
    val articleId: String,
    val title: String,
    val text: String,
    val readingTime: Int,
    val sortOrder: Int?,
    val categoryId: String,
    val image: String?,
    val locale: String,
    val updatedAt: Long,
    val textHtml: String?,
    val availableInCountries: List<String>,
    val pageIds: List<String>,
    val locale_articleId: String = locale + "_" + articleId,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeInt(readingTime)
        // writeValue rather than writeInt so a null sortOrder survives; readValue on the other
        // side restores it as an Int or null.
        parcel.writeValue(sortOrder)
        parcel.writeString(categoryId)
        parcel.writeString(image)
        parcel.writeString(locale)
        parcel.writeLong(updatedAt)
        parcel.writeString(textHtml)
        parcel.writeStringList(availableInCountries)
        parcel.writeStringList(pageIds)
        parcel.writeString(locale_articleId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArticleEntity> {
        /**
         * A null string list read back becomes an empty list. locale_articleId is read as written
         * rather than rebuilt, so a key other than locale + "_" + articleId is kept.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleEntity(
            articleId = parcel.readString()!!,
            title = parcel.readString()!!,
            text = parcel.readString()!!,
            readingTime = parcel.readInt(),
            sortOrder = parcel.readValue(Int::class.java.classLoader) as Int?,
            categoryId = parcel.readString()!!,
            image = parcel.readString(),
            locale = parcel.readString()!!,
            updatedAt = parcel.readLong(),
            textHtml = parcel.readString(),
            availableInCountries = parcel.createStringArrayList().orEmpty(),
            pageIds = parcel.createStringArrayList().orEmpty(),
            locale_articleId = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ArticleEntity?> = arrayOfNulls(size)
    }
}
