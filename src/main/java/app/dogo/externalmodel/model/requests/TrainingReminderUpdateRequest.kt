/*
 * Parcelable wrapper around a reminder update model. It delegates serialization in both directions
 * to the model, so any change to the model's parcel layout applies here unchanged.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

import app.dogo.externalmodel.model.TrainingReminderModel

data class TrainingReminderUpdateRequest(
    val reminder: TrainingReminderModel.TrainingReminderUpdateModel,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        reminder.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TrainingReminderUpdateRequest> {

        override fun createFromParcel(`in`: Parcel): TrainingReminderUpdateRequest {
            // Reading starts at the current parcel position with the model's CREATOR, mirroring
            // writeToParcel, which wrote only the model.
            return TrainingReminderUpdateRequest(TrainingReminderModel.TrainingReminderUpdateModel.CREATOR.createFromParcel(`in`))
        }

        override fun newArray(size: Int): Array<TrainingReminderUpdateRequest?> {
            return arrayOfNulls(size)
        }

    }
}
