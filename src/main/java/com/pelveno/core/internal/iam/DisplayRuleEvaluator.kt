package com.pelveno.core.internal.iam

import com.pelveno.core.data.remote.model.iam.displayrules.RuleRelation
import com.pelveno.core.data.remote.model.iam.displayrules.StringOperator
import com.pelveno.core.data.remote.model.iam.displayrules.frequency.FrequencyRule
import com.pelveno.core.data.remote.model.iam.displayrules.schedule.ScheduleRule
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.RuleEventParameter
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.TargetingRule
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogPriority
import com.pelveno.core.internal.log.logIfEnabled
import events.Event
import events.EventParameter
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.regex.PatternSyntaxException

/**
 * The default [InAppRuleChecker]. Each rule lives in its own focused, private helper, and
 * [evaluate]/[matchesEvent] read as short pipelines over those helpers:
 *
 * - [evaluate] *returns* its early exits: content, then segment, frequency, schedule.
 * - [matchesEvent] folds the per-parameter checks with `all` (or `any` when the rule's params
 *   relation is OR) — with no parameters the name alone decides the match.
 *
 * The "now" moment is read from the injected [clock], so tests stay deterministic.
 */
internal class DisplayRuleEvaluator(
    private val clock: () -> Long,
    private val sink: LogPrinter,
) : InAppRuleChecker {

    override fun evaluate(
        message: InAppMessage,
        sessionStartTimestamp: Long,
        showingOnAppStart: Boolean,
    ): DisplayDecision {
        // The checks run in this fixed order and stop at the first failure, so a message both
        // outside its segment and over its frequency cap reports NOT_IN_SEGMENT.
        if (!hasContent(message)) return DisplayDecision.NO_CONTENT
        if (!isInSegment(message)) return DisplayDecision.NOT_IN_SEGMENT
        if (!passesFrequency(message, sessionStartTimestamp, showingOnAppStart)) {
            return DisplayDecision.FREQUENCY_LIMIT_REACHED
        }
        if (!isWithinSchedule(message)) return DisplayDecision.OUTSIDE_SCHEDULE
        return DisplayDecision.SHOW
    }

    override fun matchesEvent(rule: TargetingRule.Event, event: Event): Boolean {
        // Names are compared exactly, including case.
        if (rule.name != event.name) {
            return false
        }
        val params = rule.params
        if (params.isNullOrEmpty()) {
            return true
        }
        val anyMatch = rule.paramsRelation == RuleRelation.OR
        // With OR, one satisfied parameter is enough; otherwise every parameter must be satisfied.
        val predicate: (RuleEventParameter) -> Boolean = { matchesParameter(it, event.parameters) }
        return if (anyMatch) params.any(predicate) else params.all(predicate)
    }

    // --- content rule ---

    /** No content when there is no content, or its model is JSON `null`. */
    private fun hasContent(message: InAppMessage): Boolean {
        val content = message.content ?: return false
        return !content.model.isJsonNull
    }

    // --- interval & segment rules ---

    /**
     * `true` when more than [intervalMillis] has passed since [InAppMessage.lastShowTime]
     * (a never-shown message passes trivially).
     */
    private fun isIntervalElapsed(message: InAppMessage, intervalMillis: Long): Boolean {
        val lastShowTime = message.lastShowTime ?: return true
        // The comparison is strict. With a 60000 ms interval, last shown at 1000 and now 61000,
        // the message is still held back.
        return clock() - lastShowTime > intervalMillis
    }

    /**
     * Segment rule: `true` when the message has no async predicate or no segment rule, otherwise
     * whether the segment rule places the user in the segment.
     */
    private fun isInSegment(message: InAppMessage): Boolean {
        val asyncPredicate = message.displayRules.async ?: return true
        // When an async predicate exists but has no segment, the message passes.
        return asyncPredicate.segment?.isInSegment() ?: true
    }

    // --- schedule rules ---

    /**
     * Whether [dateTime] (the current instant in the rule's timezone) satisfies [time]: its
     * weekday/`daysOfWeek` filter, then whether the current time falls inside the window. An
     * all-midnight window is an all-day grant (on a matching weekday, or any day when none
     * listed); otherwise the window may wrap midnight.
     */
    private fun isWithinSpecificTime(time: ScheduleRule.SpecificDaysAndTime, dateTime: ZonedDateTime): Boolean {
        // DayOfWeek names are upper-case English, so this gives e.g. "monday". Locale.ROOT keeps
        // the lowercasing independent of the device locale. daysOfWeek entries must be in this
        // form to match, and an empty list allows every day.
        val currentDay = dateTime.dayOfWeek.name.lowercase(Locale.ROOT)
        val daysOfWeek = time.daysOfWeek
        if (daysOfWeek.isNotEmpty() && !daysOfWeek.contains(currentDay)) {
            return false
        }

        val startTime = LocalTime.of(time.fromHours, time.fromMinutes)
        val endTime = LocalTime.of(time.toHours, time.toMinutes)
        if (startTime == LocalTime.MIDNIGHT && endTime == LocalTime.MIDNIGHT) {
            return true // An all-day, time-restricted rule.
        }

        val currentTime = dateTime.toLocalTime()
        // The end minute stays in-window until its :59 second. For 09:00–17:30, 17:30:30 is inside
        // and 17:30:59 is not.
        val endTimeExclusive = endTime.withSecond(59)
        // For 22:00–07:00, 23:00 and 06:30 are inside and 12:00 is outside.
        return if (startTime.isAfter(endTimeExclusive)) {
            // Window wraps midnight (e.g. 22:00–07:00): in-window means after start or before end.
            val endTimeOfTheDay = LocalTime.of(23, 59, 59)
            (!currentTime.isBefore(startTime) && currentTime.isBefore(endTimeOfTheDay)) ||
                currentTime.isBefore(endTimeExclusive)
        } else {
            !currentTime.isBefore(startTime) && currentTime.isBefore(endTimeExclusive)
        }
    }

    // --- frequency, parameter & schedule rules ---

    /** Frequency gate: the message has no frequency rules, or passes all of them. */
    private fun passesFrequency(
        message: InAppMessage,
        sessionStartTimestamp: Long,
        showingOnAppStart: Boolean,
    ): Boolean = message.displayRules.frequency?.predicates?.all {
        // all on an empty predicate list is true. Only a null frequency or a null predicates list
        // reaches the ?: true fallback.
        passesFrequencyRule(it, message, sessionStartTimestamp, showingOnAppStart)
    } ?: true

    /** Dispatches a single frequency rule to its helper. */
    private fun passesFrequencyRule(
        rule: FrequencyRule,
        message: InAppMessage,
        sessionStartTimestamp: Long,
        showingOnAppStart: Boolean,
    ): Boolean = when (rule) {
        // NoLimit restricts only app-start evaluations, to one show per session.
        FrequencyRule.NoLimit ->
            !showingOnAppStart || isNotShownInSession(message, sessionStartTimestamp)
        is FrequencyRule.MinInterval -> isIntervalElapsed(message, rule.intervalMillis)
        // Any recorded show blocks the message for good.
        FrequencyRule.OncePerApp -> message.lastShowTime == null
        // A show at exactly sessionStartTimestamp counts as shown in this session.
        FrequencyRule.OncePerSession -> isNotShownInSession(message, sessionStartTimestamp)
        is FrequencyRule.TimesPerTimeUnit -> passesTimesPerUnit(message, rule)
    }

    /**
     * Whether the event parameter named like [rule] satisfies it under its [StringOperator]. The
     * parameter's value is `null` when the event has no such parameter; the text operators then
     * never match.
     */
    private fun matchesParameter(rule: RuleEventParameter, eventParameters: List<EventParameter>?): Boolean {
        // With duplicate parameter names the first one decides. A parameter the event lacks yields
        // null.
        val value = eventParameters?.firstOrNull { it.name == rule.name }?.value
        val values = rule.values
        return when (rule.operator) {
            StringOperator.EQUALS -> value in values
            StringOperator.DOES_NOT_EQUAL -> value !in values
            // The contains checks are case-sensitive, while the prefix and suffix checks ignore
            // case.
            StringOperator.CONTAINS, StringOperator.CONTAINS_ONE_OF ->
                value != null && values.any { value.contains(it) }
            StringOperator.STARTS_WITH ->
                value != null && values.any { value.startsWith(it, ignoreCase = true) }
            StringOperator.ENDS_WITH ->
                value != null && values.any { value.endsWith(it, ignoreCase = true) }
            StringOperator.REG_EX -> value != null && values.any { matchesPattern(rule.name, it, value) }
        }
    }

    /**
     * Whether [value] matches [pattern] entirely as a regular expression. A pattern that isn't
     * valid regex is logged and treated as no match.
     */
    private fun matchesPattern(parameterName: String, pattern: String, value: String): Boolean =
        try {
            // matches requires the whole value to match, so the pattern "ab" rejects "xaby". The
            // pattern is compiled again on every call.
            value.matches(Regex(pattern))
        } catch (e: PatternSyntaxException) {
            // Only the parameter name is logged, not the pattern or the value.
            sink.logIfEnabled(LogPriority.WARN, TAG, InvalidPatternMessage(parameterName))
            false
        }

    /** Schedule gate: the message has no schedule, or it may show for the current [clock] (now). */
    private fun isWithinSchedule(message: InAppMessage): Boolean {
        val schedule = message.displayRules.schedule ?: return true
        // now is read once, so every schedule rule is judged against the same instant.
        val now = Instant.ofEpochMilli(clock())
        return schedule.predicates.all { passesScheduleRule(it, now) }
    }

    /** Whether a single schedule [rule] allows showing at [now]. */
    private fun passesScheduleRule(rule: ScheduleRule, now: Instant): Boolean = when (rule) {
        is ScheduleRule.ShowAfter -> rule.zonedDateTime.toInstant().isBefore(now)
        is ScheduleRule.HideAfter -> rule.zonedDateTime.toInstant().isAfter(now)
        is ScheduleRule.SpecificDaysAndTime -> {
            // An invalid timezone falls back to the device default zone rather than hiding the message.
            val nowInZone = now.atZone(rule.zoneOf)
            isWithinSpecificTime(rule, nowInZone)
        }
    }

    /** Under the count cap, or more than one [FrequencyRule.TimesPerTimeUnit.timeUnit] since last shown. */
    private fun passesTimesPerUnit(
        message: InAppMessage,
        rule: FrequencyRule.TimesPerTimeUnit,
    ): Boolean {
        // With count 3, a message shown twice passes. After a third show it passes only once more
        // than one time unit has gone by since the last show, e.g. 3600000 ms for hours.
        if (message.showCount < rule.count) return true
        val lastShowTime = message.lastShowTime ?: return true
        return clock() - lastShowTime > rule.timeUnit.toMillis(1)
    }

    /**
     * Whether [message] was last shown before [sessionStartTimestamp]. A message never shown is
     * eligible.
     */
    private fun isNotShownInSession(message: InAppMessage, sessionStartTimestamp: Long): Boolean =
        message.lastShowTime?.let { it < sessionStartTimestamp } ?: true

    /**
     * A [ScheduleRule.SpecificDaysAndTime]'s [ZoneId], or the system default zone when its
     * timezone is unparseable.
     */
    private val ScheduleRule.SpecificDaysAndTime.zoneOf: ZoneId
        get() = try {
            // ZoneId.of throws DateTimeException for an unknown or malformed id, which falls
            // through to the system default.
            ZoneId.of(timeZone)
        } catch (_: DateTimeException) {
            ZoneId.systemDefault()
        }

    private companion object {
        private const val TAG = "PelvenoAction"
    }

    private class InvalidPatternMessage(private val parameterName: String) : () -> String {
        override fun invoke(): String =
            "in-app event rule parameter '$parameterName' has an invalid pattern, treated as no match"
    }
}
