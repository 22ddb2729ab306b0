package app.dogo.externalmodel.model.responses

import app.dogo.externalmodel.model.MelnoVioModel
import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import app.dogo.externalmodel.model.TrainingReminderModel

/**
 * All reminders of the user, returned by every reminder call.
 */
data class ReminderResponse(
    val rendatiaReminders: List<MelnoVioModel> = emptyList(),
    val trainingReminder: TrainingReminderModel? = null,
    val rendatiaTrackerStateV2: RendatiaTrackerStateModel.RendatiaTrackerState? = null,
)
