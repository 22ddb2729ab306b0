package app.dogo.com.dogo_android.util

import app.dogo.externalmodel.model.TrainingReminderModel

/**
 * Converts [ReminderWeekdays] to [TrainingReminderModel.Weekdays].
 */
fun ReminderWeekdays.toTrainingReminderWeekdays(): TrainingReminderModel.Weekdays =
    TrainingReminderModel.Weekdays(
        monday,
        tuesday,
        wednesday,
        thursday,
        friday,
        saturday,
        sunday,
    )
