/*
 * Holds one insight section with an optional title, bullets, style and icon alignment, and moves
 * it through a Parcel by hand. The write order is title, bullet flag and list, style, then
 * iconAlignment, and the constructor must read the fields in exactly that order. Bullets are
 * rebuilt with kotlinx.parcelize's parcelableCreator rather than a direct CREATOR reference.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class UnitInsightSectionModel(
    val title: String? = null,
    val bullets: List<UnitInsightBulletModel>? = null,
    val style: String? = null,
    val iconAlignment: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<UnitInsightBulletModel>().apply {
            val size = parcel.readInt()
            repeat(size) { add(parcelableCreator<UnitInsightBulletModel>().createFromParcel(parcel)) }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (bullets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bullets.size)
            // Each bullet writes itself with no per-item marker, so the reader must consume
            // exactly size bullets.
            bullets.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(style)
        parcel.writeString(iconAlignment)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnitInsightSectionModel> {
        override fun createFromParcel(parcel: Parcel): UnitInsightSectionModel {
            return UnitInsightSectionModel(parcel)
        }

        override fun newArray(size: Int): Array<UnitInsightSectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
