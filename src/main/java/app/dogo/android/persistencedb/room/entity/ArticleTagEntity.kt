/*
 * Holds one article tag and lets it travel in a Parcel; CREATOR reads the fields in the same order
 * writeToParcel writes them.
 */
package app.dogo.android.persistencedb.room.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A tag of articles, keyed by locale_tagId (locale + "_" + tagId).
 */
data class ArticleTagEntity(
    val hidden: Boolean,
    val tagId: String,
    val locale: String,
    val name: String,
    val updatedAt: Long,
    val locale_tagId: String = locale + "_" + tagId,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(tagId)
        parcel.writeString(locale)
        parcel.writeString(name)
        parcel.writeLong(updatedAt)
        parcel.writeString(locale_tagId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArticleTagEntity> {
        /**
         * locale_tagId is read as written, not rebuilt from locale and tagId, so a key passed to
         * the constructor survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleTagEntity(
            hidden = parcel.readInt() != 0,
            tagId = parcel.readString()!!,
            locale = parcel.readString()!!,
            name = parcel.readString()!!,
            updatedAt = parcel.readLong(),
            locale_tagId = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ArticleTagEntity?> = arrayOfNulls(size)
    }
}
