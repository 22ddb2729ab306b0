/*
 * Parcels a map from string keys to unit insight models. writeToParcel emits the entry count, then
 * each key followed by that insight's own parcel form. createFromParcel reads the count and
 * rebuilds the map entry by entry into an insertion-ordered mutable map.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseUnitInsightsResponse(
    val unitInsights: Map<String, UnitInsightModel> = emptyMap()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unitInsights.size)
        unitInsights.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CourseUnitInsightsResponse> {
        override fun createFromParcel(parcel: Parcel): CourseUnitInsightsResponse {
            val map = mutableMapOf<String, UnitInsightModel>()
            val size = parcel.readInt()
            for (i in 0 until size) {
                val key = parcel.readString()
                // The value is always read so the parcel stays aligned
                val value = UnitInsightModel.CREATOR.createFromParcel(parcel)
                // A null key drops its entry, so the rebuilt map can hold fewer entries than the
                // count read. For example, a count of 3 with one null key yields 2 entries.
                if (key != null) {
                    map[key] = value
                }
            }
            return CourseUnitInsightsResponse(unitInsights = map)
        }

        override fun newArray(size: Int): Array<CourseUnitInsightsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
