/*
 * Wraps an optional tracker state and parcels it with a presence flag: 0 for null, or 1 followed
 * by the state's own fields.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import kotlinx.parcelize.parcelableCreator

data class RendatiaTrackerResponse(val rendatiaTrackerStateV2: RendatiaTrackerStateModel.RendatiaTrackerState? = null) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading int flags whether the state is present.
        val state = rendatiaTrackerStateV2
        if (state == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The state must come right after the 1, because the reader expects it at that point.
            state.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RendatiaTrackerResponse> {
        override fun createFromParcel(parcel: Parcel): RendatiaTrackerResponse {
            // The flag is read before anything else. Only a non-zero flag makes it read the state
            // through the creator that parcelableCreator returns, which follows the writer's
            // order.
            return RendatiaTrackerResponse(
                if (parcel.readInt() == 0) null
                else parcelableCreator<RendatiaTrackerStateModel.RendatiaTrackerState>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RendatiaTrackerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
