/*
 * Builds random sample reminder data. Each reminder picks its id, icon, title, repeat interval and
 * time text at random from fixed lists. A section wraps a random number of reminders under a
 * randomly named category, with fixed MelnoVio create and edit destinations. Every call yields
 * fresh random values, since nothing is kept between calls.
 */
package app.melnovio.sample

import app.reminder.model.RepeatInterval
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory
import kotlin.random.Random
import reminder.ReminderCreateDestination
import reminder.ReminderEditDestination
import reminder.UIRecurringReminder
import reminder.UIRecurringReminderSection

internal object SampleDataFactory {

    private val imageUrls =
        listOf(
            "https://cdn.example/images/PeePee_1.png",
            "https://cdn.example/images/Groomer.png",
            "https://cdn.example/images/Brush.png?h=250",
        )

    private val categories = listOf("Rendatia", "Activity", "Health", "Weight")

    /**
     * Draws each character independently from a 62-symbol pool, so length 6 gives something like
     * aZ3k9Q. A zero or negative length makes an empty range and so an empty string.
     */
    private fun randomAlphanumeric(length: Int): String {
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { chars.random() }
            .joinToString("")
    }

    private val activityTitles =
        listOf(
            "Morning Walk",
            "Feeding Time",
            "Vet Appointment",
            "Grooming Session",
            "Training Session",
            "Playtime",
            "Bath Time",
            "Medication",
            "Weight Check",
        )

    private val times =
        listOf(
            "12:00",
            "20:00",
            "10:00 - 20:00",
            "16:00",
        )

    /**
     * Only typeId is fixed; every other field is drawn at random, so previews vary.
     */
    fun createReminder(): UIRecurringReminder = UIRecurringReminder(
        id = randomAlphanumeric(6),
        typeId = "rendatia",
        iconUrl = imageUrls.random(),
        titleText = activityTitles.random(),
        repeatIntervalType = RepeatInterval.entries.random(),
        remindText = times.random(),
    )

    fun createReminderScreen(): UIRecurringReminderSection = UIRecurringReminderSection(
        UICategory(
            emptyList(),
            categories.random(),
            randomAlphanumeric(6),
        ),
        // Between zero and five sample reminders
        List(Random.nextInt(6)) {
            createReminder()
        },
        ReminderCreateDestination.MelnoVioCreation,
        ReminderEditDestination.MelnoVioList,
    )

    const val sampleCount = 8
}
