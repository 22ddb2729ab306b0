/*
 * Maps an external reminder model to the app's reminder item. Weekdays are converted through
 * ReminderWeekdays, and the interval goes from minutes into milliseconds, which intervalMinutes
 * converts back.
 */
@file:JvmName("RendatiaRemindersItemKt")

package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.util.ReminderWeekdays
import app.dogo.externalmodel.model.MelnoVioModel
import java.util.concurrent.TimeUnit

fun MelnoVioModel.toItem(): RendatiaRemindersItem {
    return RendatiaRemindersItem(
        reminderId = id,
        dogId = dogId,
        weekdays = ReminderWeekdays.fromModel(weekdays),
        startTime = startTime,
        endTime = endTime,
        repeatIntervalMs = TimeUnit.MINUTES.toMillis(intervalMinutes),
        isActive = enabled,
    )
}
