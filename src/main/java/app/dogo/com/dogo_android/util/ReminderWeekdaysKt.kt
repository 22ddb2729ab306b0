/*
 * Copies the seven day flags of ReminderWeekdays into the external model's Weekdays by matching
 * day names, with no reordering.
 */
package app.dogo.com.dogo_android.util

import app.dogo.externalmodel.model.TrainingReminderModel

fun ReminderWeekdays.toWeekdaysModel(): TrainingReminderModel.Weekdays = TrainingReminderModel.Weekdays(
    monday = monday,
    tuesday = tuesday,
    wednesday = wednesday,
    thursday = thursday,
    friday = friday,
    saturday = saturday,
    sunday = sunday,
)
