/*
 * Lists the two weight units, each with a storage tag, an analytics tag and a label resource. A
 * unit is passed through a Parcel by its enum name and is looked up from stored text by exact tag
 * match.
 */
package weight

import android.os.Parcel
import android.os.Parcelable
import resources.ResourceIds

enum class WeightUnit(val tag: String, val trackingTag: String) : Parcelable {
    KG("KG", "metric"),
    LB("LB", "ussystem");

    val stringRes: Int
        get() = when (this) {
            KG -> ResourceIds.weightKgLabel
            LB -> ResourceIds.weightLbLabel
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the name rather than the tag, and WeightUnitCreator reads it back with valueOf.
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class WeightUnitCreator : Parcelable.Creator<WeightUnit> {
        override fun createFromParcel(parcel: Parcel): WeightUnit {
            return WeightUnit.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WeightUnit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightUnit> = WeightUnitCreator()

        /**
         * Returns null for a null or unknown tag; "kg" finds nothing because the comparison with
         * "KG" is case-sensitive.
         */
        fun findByTag(tag: String?): WeightUnit? {
            for (weightUnit in entries) {
                if (weightUnit.tag == tag) {
                    return weightUnit
                }
            }
            return null
        }
    }
}
