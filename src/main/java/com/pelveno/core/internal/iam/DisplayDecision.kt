package com.pelveno.core.internal.iam

import com.pelveno.core.internal.action.trace.Traceable

/**
 * Outcome of [InAppRuleChecker.evaluate]: whether an `InApp` may display now and, when it may not,
 * why. [SHOW] is the only positive case; every other value names the first display rule that
 * suppressed the message:
 *  - [NO_CONTENT] — checked first: a message with no renderable content cannot be presented, so
 *    it is dropped before any display rule is consulted;
 *  - [NOT_IN_SEGMENT] — async segment rule (short-circuits the rest);
 *  - [FREQUENCY_LIMIT_REACHED] — frequency rules;
 *  - [OUTSIDE_SCHEDULE] — schedule (time-window) rules.
 */
internal enum class DisplayDecision(override val isSuccessful: Boolean) : Traceable {
    /**
     * Constants are declared in the order evaluate checks them. isSuccessful is true only for
     * SHOW.
     */
    SHOW(true),
    NO_CONTENT(false),
    NOT_IN_SEGMENT(false),
    FREQUENCY_LIMIT_REACHED(false),
    OUTSIDE_SCHEDULE(false),
    ;
}
