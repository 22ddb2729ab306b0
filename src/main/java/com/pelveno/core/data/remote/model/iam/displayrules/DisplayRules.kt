package com.pelveno.core.data.remote.model.iam.displayrules

import com.pelveno.core.data.remote.model.iam.displayrules.async.SegmentRule
import com.pelveno.core.data.remote.model.iam.displayrules.frequency.FrequencyRule
import com.pelveno.core.data.remote.model.iam.displayrules.schedule.ScheduleRule
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.TargetingRule

/** When a message may be shown: who is targeted, how often, in what time window, which segment. */
data class DisplayRules(
    val targeting: TargetingRules? = null,
    val frequency: FrequencyRules? = null,
    val schedule: ScheduleRules? = null,
    val async: AsyncRules? = null,
) {
    /** [include] null shows the message on app start. */
    data class TargetingRules(val include: RuleGroups?)

    data class RuleGroups(val groups: List<RuleGroup>)

    data class RuleGroup(val conditions: List<TargetingRule>)

    data class FrequencyRules(val predicates: List<FrequencyRule>?)

    data class ScheduleRules(val predicates: List<ScheduleRule>)

    data class AsyncRules(val segment: SegmentRule?)
}
