/*
 * Turns repository reminders into list items. They are ordered by event time, and each one gets a
 * timeline status computed against the current clock. That status is then mapped both to a section
 * bucket and to a due label, and the event time is formatted as display text.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.domain

import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.repository.domain.TimelineStatus
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.timeline.toTimelineBucket
import calendar.reminder.DueLabelStatus
import calendar.reminder.UICalendarReminder

class ReminderListInteractor(
    private val calendarRepository: CalendarRepository,
) {

    /**
     * Overdue statuses keep their day or hour count, today's upcoming reminders keep their event
     * time, and any status not listed here gets a hidden label.
     */
    private fun mapStatus(timelineStatus: TimelineStatus): DueLabelStatus {
        return when (timelineStatus) {
            is TimelineStatus.MissedDays -> DueLabelStatus.OverdueDays(timelineStatus.daysOverdue)
            is TimelineStatus.MissedHours -> DueLabelStatus.OverdueHours(timelineStatus.hoursOverdue)
            // A reminder missed earlier today shows no label, which is not the same as the hidden
            // label used for the remaining statuses.
            TimelineStatus.MissedToday -> DueLabelStatus.NoLabel
            is TimelineStatus.Today -> DueLabelStatus.UpcomingToday(timelineStatus.eventTimeMs)
            else -> DueLabelStatus.HiddenLabel
        }
    }

    suspend fun getReminders(forceRemote: Boolean): List<UICalendarReminder> {
        val reminders = calendarRepository.getReminders(forceRemote)
            .sortedBy { it.eventTimeMs }
        return reminders.map { reminder ->
            val timelineStatus = TimelineStatus.calculateTimelineStatus(
                currentTimeMs = TimeUtils.nowMillis(),
                eventTimeMs = reminder.eventTimeMs,
                isCompleted = false
            )
            UICalendarReminder(
                id = reminder.id,
                typeId = reminder.typeId,
                displayableFilterTag = reminder.displayableFilterTag,
                note = reminder.note,
                title = reminder.title,
                iconUrl = reminder.iconUrl,
                dueSectionType = timelineStatus.toTimelineBucket(),
                dueLabelStatus = mapStatus(timelineStatus),
                dateText = TimeUtils.formatDate(
                    dateMs = reminder.eventTimeMs,
                    outputFormat = TimeUtils.DateFormat2.TIME_DATE,
                ) ?: ""
            )
        }
    }
}
