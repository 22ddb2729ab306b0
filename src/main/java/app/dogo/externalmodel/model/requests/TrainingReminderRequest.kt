/*
 * Parcelable wrapper around a reminder create model. Both writing and reading hand the parcel
 * straight to that model, so this wrapper writes nothing of its own and its layout is exactly the
 * model's.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable

import app.dogo.externalmodel.model.TrainingReminderModel

data class TrainingReminderRequest(
    val reminder: TrainingReminderModel.TrainingReminderCreateModel,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This must match createFromParcel, which rebuilds the model from the very same bytes
        // through its CREATOR.
        reminder.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TrainingReminderRequest> {

        override fun createFromParcel(`in`: Parcel): TrainingReminderRequest {
            return TrainingReminderRequest(TrainingReminderModel.TrainingReminderCreateModel.CREATOR.createFromParcel(`in`))
        }

        override fun newArray(size: Int): Array<TrainingReminderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
