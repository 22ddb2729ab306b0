/*
 * Maps each timeline status to the due-section bucket it is listed under.
 */
package app.dogo.timeline

import app.dogo.com.dogo_android.repository.domain.TimelineStatus

fun TimelineStatus.toTimelineBucket(): DueSectionType {
    // Any status not matched by the branches above falls through to OVERDUE.
    return when (this) {
        TimelineStatus.Future -> DueSectionType.UPCOMING
        TimelineStatus.ThisWeek -> DueSectionType.THIS_WEEK
        is TimelineStatus.MissedToday -> DueSectionType.DUE_TODAY
        is TimelineStatus.Today -> DueSectionType.UPCOMING_TODAY
        else -> DueSectionType.OVERDUE
    }
}
