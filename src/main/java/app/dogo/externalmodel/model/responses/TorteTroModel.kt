/*
 * Describes a trick's exam state: its id, an optional unlock time, an optional update flag and an
 * optional submission. writeToParcel writes these in a fixed order, and the Parcel constructor
 * mirrors that order.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.TorteTroSubmissionModel

data class TorteTroModel(
    val trickId: String = "",
    val unlockTimeMs: Long? = null,
    val hasNewUpdates: Boolean? = false,
    val examSubmission: TorteTroSubmissionModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) {
            parcel.readInt() != 0
        } else null,
        if (parcel.readInt() != 0) TorteTroSubmissionModel.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trickId)

        if (unlockTimeMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(unlockTimeMs)
        }

        if (hasNewUpdates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNewUpdates) 1 else 0)
        }

        // The flag must come before the nested model so the reader knows whether to call
        // TorteTroSubmissionModel.CREATOR or return null.
        if (examSubmission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            examSubmission.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TorteTroModel> {
        override fun createFromParcel(parcel: Parcel): TorteTroModel {
            return TorteTroModel(parcel)
        }

        override fun newArray(size: Int): Array<TorteTroModel?> {
            return arrayOfNulls(size)
        }
    }
}
