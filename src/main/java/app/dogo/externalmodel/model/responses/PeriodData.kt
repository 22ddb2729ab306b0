/*
 * Holds a list of optional chart points and an optional percentage change, and flattens them into
 * an Android Parcel as plain ints. The Parcel constructor and writeToParcel must keep the same
 * field order: the point count, then each point as a flag and value, then the change.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class PeriodData(val chartPointValues: List<Int?>,
											val percentageChange: Int?)
	: Parcelable {

	// Nullable ints are stored as a presence flag followed by the value.
	constructor(parcel: Parcel) : this(
		mutableListOf<Int?>().apply {
			// For example, the points [5, null] are read back from the ints 2, 1, 5, 0.
			repeat(parcel.readInt()) { add(if (parcel.readInt() != 0) parcel.readInt() else null)
			}
		},
		if (parcel.readInt() != 0) parcel.readInt() else null) {}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(chartPointValues.size)
		chartPointValues.forEach { value ->
			if (value == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(value)
			}
		}
		if (percentageChange == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(percentageChange)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PeriodData> {
		override fun createFromParcel(parcel: Parcel): PeriodData {
			return PeriodData(parcel)
		}

		override fun newArray(size: Int): Array<PeriodData?> {
			return arrayOfNulls(size)
		}
	}
}
