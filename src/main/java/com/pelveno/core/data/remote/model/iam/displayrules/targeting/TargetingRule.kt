package com.pelveno.core.data.remote.model.iam.displayrules.targeting

import com.pelveno.core.data.remote.model.iam.displayrules.RuleRelation

/** What triggers a message: an event with matching parameters, or time spent in the app. */
sealed class TargetingRule {
    data class Event(
        val name: String,
        val paramsRelation: RuleRelation?,
        val params: List<RuleEventParameter>?,
    ) : TargetingRule()

    data class TimeSpentInApp(val timeSpentMillis: Long) : TargetingRule()
}
