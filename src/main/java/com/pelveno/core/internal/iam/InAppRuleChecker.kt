package com.pelveno.core.internal.iam

import com.pelveno.core.data.remote.model.iam.displayrules.targeting.TargetingRule
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import events.Event

/**
 * Decides whether an [InAppMessage] may be displayed and whether an [Event] satisfies an
 * event trigger rule.
 *
 * A message evaluated for app start ([evaluate]'s [showingOnAppStart]) under a no-limit frequency
 * rule passes only if it has not already been shown in the current session.
 */
internal interface InAppRuleChecker {

    /**
     * Evaluates whether [message] may display right now. Short-circuits rather than reporting every
     * failing rule: content "no content → segment → frequency → schedule", returning the **first**
     * rule that fails (see [DisplayDecision]).
     *
     * "Now" is read from the [DisplayRuleEvaluator]'s injected clock, so callers (and tests) pass no
     * timestamp. [sessionStartTimestamp] (epoch millis) is passed through to the frequency check;
     * [showingOnAppStart] flags that the evaluation is for the opening screen.
     */
    fun evaluate(
        message: InAppMessage,
        sessionStartTimestamp: Long,
        showingOnAppStart: Boolean,
    ): DisplayDecision

    /**
     * Whether [event] satisfies [rule]: the names match exactly and the parameter rules are met
     * under the rule's params relation (any of them for OR, all of them otherwise). A null or
     * empty [rule] params matches on the name alone.
     */
    fun matchesEvent(
        rule: TargetingRule.Event,
        event: Event,
    ): Boolean
}
