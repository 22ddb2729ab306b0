/*
 * Holds an insight's title, optional intro, bullets and body, and nested sections, and moves them
 * through an Android Parcel by hand. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must change together. Sections
 * are written as a presence flag, then a count, then each section in turn, and are read back
 * through UnitInsightSectionModel's CREATOR.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class UnitInsightModel(
    val title: String,
    val intro: String? = null,
    val bullets: List<String>? = null,
    val body: String? = null,
    val sections: List<UnitInsightSectionModel>? = null
) : Parcelable {
    /**
     * Title is read with !!, so a parcel holding a null string there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<UnitInsightSectionModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(UnitInsightSectionModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeStringList(bullets)
        parcel.writeString(body)
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            sections.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UnitInsightModel> {
        override fun createFromParcel(parcel: Parcel): UnitInsightModel {
            return UnitInsightModel(parcel)
        }

        override fun newArray(size: Int): Array<UnitInsightModel?> {
            return arrayOfNulls(size)
        }
    }
}
