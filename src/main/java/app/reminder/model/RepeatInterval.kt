/*
 * Lists repeat intervals with display string resources; an API string must equal the lowercased
 * name, such as "three_month", or NEVER is used.
 */
package app.reminder.model

import androidx.annotation.StringRes
import app.dogo.resources.ResourceIds2

enum class RepeatInterval(@StringRes val resId: Int){
    NEVER(ResourceIds2.never),
    DAILY(ResourceIds2.repeatDaily),
    WEEKLY(ResourceIds2.repeatWeekly),
    BIWEEKLY(ResourceIds2.repeatBiweekly),
    MONTHLY(ResourceIds2.repeatMonthly),
    THREE_MONTH(ResourceIds2.repeatThreeMonths),
    SIX_MONTH(ResourceIds2.repeatSixMonths),
    YEARLY(ResourceIds2.repeatYearly);
}
