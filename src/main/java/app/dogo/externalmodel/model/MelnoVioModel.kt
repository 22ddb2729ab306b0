package app.dogo.externalmodel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A repeating reminder of one dog between [startTime] and [endTime] ("HH:mm") every
 * [intervalMinutes] on the given weekdays.
 */
data class MelnoVioModel(
    val id: String,
    val dogId: String,
    val weekdays: TrainingReminderModel.Weekdays,
    val startTime: String,
    val endTime: String,
    val intervalMinutes: Long,
    val enabled: Boolean,
) {
    @Parcelize
    data class MelnoVioCreateModel(
        val startTime: String,
        val endTime: String,
        val intervalMinutes: Long,
        val weekdays: TrainingReminderModel.Weekdays,
        val dogId: String,
    ) : Parcelable

    /**
     * Fields left null are not changed on the server.
     */
    @Parcelize
    data class MelnoVioUpdateModel(
        val startTime: String? = null,
        val endTime: String? = null,
        val intervalMinutes: Long? = null,
        val weekdays: TrainingReminderModel.Weekdays? = null,
        val isActive: Boolean? = null,
    ) : Parcelable
}
