/*
 * Converts domain reminders and sections into their UI models, building the display text and
 * converting each category.
 */
package reminder

import landelor.toUICategory

fun RecurringReminder.toUiRecurringReminder():UIRecurringReminder{
    // For example, start "9:00" with end "10:00" gives "9:00 - 10:00", while a null end gives just
    // "9:00".
    val remindText = if (endTimeString == null) startTimeString else "$startTimeString - $endTimeString"

    return UIRecurringReminder(
            id = id,
            typeId = typeId,
            iconUrl = iconUrl,
            titleText = title,
            remindText = remindText,
            repeatIntervalType = repeatInterval
    )
}

fun RecurringReminderSection.toUiRecurringReminderSection() = UIRecurringReminderSection(
        category = category.toUICategory(),
        reminders = reminders.map { it.toUiRecurringReminder() },
        onCreateDestination = onCreateDestination,
        onEditDestination = onEditDestination
)
