/*
 * Lists reminder offsets with display string resources; an API string must equal the lowercased
 * name, so "hour_before" selects HOUR_BEFORE but "HOUR_BEFORE" does not.
 */
package app.reminder.model

import androidx.annotation.StringRes
import app.dogo.resources.ResourceIds2

enum class ReminderTime(
    @StringRes val resId: Int
){
    NEVER(ResourceIds2.never),
    /**
     * Unrecognized API strings map here, not to NEVER.
     */
    AT_TIME_OF_EVENT(ResourceIds2.remindAtTimeOfEvent),
    FIFTEEN_MINUTES_BEFORE(ResourceIds2.remindFifteenMinutesBefore),
    HOUR_BEFORE(ResourceIds2.remindHourBefore),
    THREE_HOURS_BEFORE(ResourceIds2.remindThreeHoursBefore),
    DAY_BEFORE(ResourceIds2.remindDayBefore),
    WEEK_BEFORE(ResourceIds2.remindWeekBefore),
    MONTH_BEFORE(ResourceIds2.remindMonthBefore);

}
