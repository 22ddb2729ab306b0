/*
 * Declares the calendar and log analytics events as EventDefinition values, plus one helper that
 * joins subtype ids into a single string. Each definition names the event and attaches zero to
 * three parameter types. The create, edit, complete and delete calendar events all carry an id and
 * the view source. Some definitions end in an explicit build() call, while others are left as
 * returned by createEvent or the parameter call.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AccidentsOvertimeParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.SubtypesParam
import app.dogo.shared.models.event.TimePeriodParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

object CalendarEvents {
    /**
     * Joins the subtype ids with commas and no spaces. A null list counts as empty and null
     * entries are dropped. For example, ["a", null, "b"] gives "a,b", and a null list gives a
     * string with no ids.
     */
    fun joinSubtypeIds(subtypeIds: List<String?>?): String {
        return (subtypeIds ?: emptyList()).filterNotNull().joinToString(",")
    }

    // EVENT DEFINITIONS
    val scheduleEntrySaveTapped =
        EventDefinition
            .createEvent("schedule_entry_save_tapped")
            .withParameter(TypeParam())

    val setReminderTapped =
        EventDefinition
            .createEvent("set_reminder_tapped")
            .withParameter(TypeParam())

    private val rendatiaLogDeleted =
        EventDefinition
            .createEvent("rendatia_log_deleted")
            .withParameter(TypeParam())

    /**
     * Reports the clean-days streak through GenericValueParam, the same generic value type that
     * TrainingEvents pairs with a trick id.
     */
    val rendatiaCleanDaysStreak =
        EventDefinition
            .createEvent("rendatia_clean_days_streak")
            .withParameter(GenericValueParam())

    /**
     * Edit, complete and delete share the id plus view source pair, while calendarEventCreated
     * adds SubtypesParam as a third parameter.
     */
    val calendarEventEdited =
        EventDefinition
            .createEvent("calendar_event_edited")
            .withParameters2(IdParam(), ViewSourceParam())

    val calendarEventCompleted =
        EventDefinition
            .createEvent("calendar_event_completed")
            .withParameters2(IdParam(), ViewSourceParam())

    val calendarEventCreated =
        EventDefinition
            .createEvent("calendar_event_created")
            .withParameters3(IdParam(), ViewSourceParam(), SubtypesParam())

    val calendarEventDeleted =
        EventDefinition
            .createEvent("calendar_event_deleted")
            .withParameters2(IdParam(), ViewSourceParam())

    val calendarEventSubtypeSelected =
        EventDefinition
            .createEvent("calendar_event_subtype_selected")
            .withParameter(IdParam())

    val calendarEventFilterSelected =
        EventDefinition
            .createEvent("calendar_event_filter_selected")
            .withParameter(IdParam())

    /**
     * Ends in build() with no parameters, while calendarTabChanged below stops at createEvent.
     */
    val rendatiaInsightInfoTapped =
        EventDefinition
            .createEvent("rendatia_insight_info_tapped")
            .build()

    val accidentsOvertimeTimeframe =
        EventDefinition
            .createEvent("accidents_overtime_timeframe")
            .withParameter(TimePeriodParam())

    private val calendarTabChanged =
        EventDefinition
            .createEvent("calendar_tab_changed")
}
