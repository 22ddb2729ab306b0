/*
 * Parcels a list of dog log entries plus an optional tracker state. writeToParcel emits the log
 * count, each log's data, then a 0/1 flag and the tracker state only when it is present.
 * createFromParcel reads the same sequence back. The tracker state is written through its own
 * writeToParcel but read through the creator returned by kotlinx.parcelize's parcelableCreator.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.DogLogModel
import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import kotlinx.parcelize.parcelableCreator

data class DogLogResponse(
    val logs: List<DogLogModel> = emptyList(),
    val rendatiaTrackerStateV2: RendatiaTrackerStateModel.RendatiaTrackerState? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(logs.size)
        logs.map {
            it.writeToParcel(parcel, flags)
        }
        // With a null state only the 0 flag is written, so the reader must check the flag before
        // reading any further.
        parcel.writeInt(if (rendatiaTrackerStateV2 != null) 1 else 0)
        rendatiaTrackerStateV2?.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DogLogResponse> {
        override fun createFromParcel(parcel: Parcel): DogLogResponse {
            val logsCount = parcel.readInt()
            val logs = mutableListOf<DogLogModel>()
            for (i in 0 until logsCount) {
                logs.add(DogLogModel.createFromParcel(parcel))
            }
            val hasRendatiaTracker = parcel.readInt() != 0
            return DogLogResponse(
                logs = logs,
                rendatiaTrackerStateV2 = if (hasRendatiaTracker) {
                    // parcelableCreator fetches the Parcelable CREATOR for this type, which then
                    // reads the state written above.
                    parcelableCreator<RendatiaTrackerStateModel.RendatiaTrackerState>().createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DogLogResponse?> {
            return arrayOfNulls(size)
        }
    }
}
