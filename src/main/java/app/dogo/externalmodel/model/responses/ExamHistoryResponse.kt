/*
 * Wraps a list of exam submission records and parcels it as a count followed by each record's own
 * output. createFromParcel reads that count and rebuilds each record through
 * TorteTroSubmissionModel.CREATOR.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

import app.dogo.externalmodel.model.TorteTroSubmissionModel

/**
 * Defaults to an empty list, which parcels as just the count 0 and reads back as an empty
 * ArrayList.
 */
data class ExamHistoryResponse(val examHistory: List<TorteTroSubmissionModel> = listOf()) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry written inline without a null marker
        parcel.writeInt(examHistory.size)
        for (model in examHistory) {
            model.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExamHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): ExamHistoryResponse {
            val size = parcel.readInt()
            val examHistory = ArrayList<TorteTroSubmissionModel>(size)
            for (i in 0 until size) {
                examHistory.add(TorteTroSubmissionModel.CREATOR.createFromParcel(parcel))
            }
            return ExamHistoryResponse(examHistory)
        }

        override fun newArray(size: Int): Array<ExamHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
