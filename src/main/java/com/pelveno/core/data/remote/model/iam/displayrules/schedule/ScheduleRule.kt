package com.pelveno.core.data.remote.model.iam.displayrules.schedule

import java.time.ZonedDateTime

/** A time window in which a message may be shown. */
sealed class ScheduleRule {
    data class ShowAfter(val zonedDateTime: ZonedDateTime) : ScheduleRule()

    data class HideAfter(val zonedDateTime: ZonedDateTime) : ScheduleRule()

    /** [daysOfWeek] holds lower-case English day names; empty means every day. */
    data class SpecificDaysAndTime(
        val timeZone: String,
        val daysOfWeek: List<String>,
        val fromHours: Int,
        val fromMinutes: Int,
        val toHours: Int,
        val toMinutes: Int,
    ) : ScheduleRule()
}
