/*
 * Closed set of navigation targets the calendar screen can emit, so a `when` over it can be
 * exhaustive without an else branch.
 */
package calendarui

import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent

sealed class CalendarNavigation {
    data class GoToEntryDetails(val typeId: String, val entryId: String) : CalendarNavigation()
    /**
     * Carries the currently chosen tags so the selection screen can start from them.
     */
    data class GoToTagSelection(val selectedTags: List<ScheduleEvent>) : CalendarNavigation()
    object Leave : CalendarNavigation()
    object Return : CalendarNavigation()
}
