/*
 * Loads recurring reminder sections from the calendar repository, passes forceRefresh straight
 * through, and maps each section to its UI model in the same order.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.domain

import app.dogo.com.dogo_android.repository.local.CalendarRepository
import reminder.UIRecurringReminderSection
import reminder.toUiRecurringReminderSection

class RecurringReminderListInteractor(
    private val calendarRepository: CalendarRepository,
) {

    suspend fun getRecurringReminders(forceRefresh: Boolean): List<UIRecurringReminderSection> {
        val sections = calendarRepository.getRecurringReminders(forceRefresh)
        return sections.map { it.toUiRecurringReminderSection() }
    }
}
