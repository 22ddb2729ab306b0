/*
 * Picks one in-app message from a batch and either passes it to the display or leaves it postponed
 * in the in-app state. show drops an empty batch, checks segments unless showing on app start,
 * then holds the shared mutex while offerBest takes the first candidate the rules accept and asks
 * the state whether it may show now.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.iam.DisplayDecision
import com.pelveno.core.internal.iam.InAppMessageStore
import com.pelveno.core.internal.iam.InAppRuleChecker
import com.pelveno.core.lifecycle.SessionHandler
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ShowInAppAction(
    private val rules: InAppRuleChecker,
    private val state: InAppMessageStore,
    private val checkSegments: InAppSegmentsChecker,
    private val sessionHandler: SessionHandler,
    private val display: InAppDisplay,
    private val lock: Mutex,
    private val runner: ActionRunner
) : InAppController {

    override suspend fun invoke(
        candidates: List<InAppMessage>,
        showingOnAppStart: Boolean
    ): Result<Boolean> {
        return runner.run("ShowInApp") { trace ->
            trace.recordValues("candidates" to candidates.size, "onAppStart" to showingOnAppStart)
            show(trace, candidates, showingOnAppStart)
        }
    }

    private suspend fun show(
        trace: ActionTrace,
        messages: List<InAppMessage>,
        showingOnAppStart: Boolean
    ): Boolean {
        // An empty batch returns false before segments are checked or the lock is taken.
        if (messages.isEmpty()) {
            trace.logMessage { "no in-app message to show" }
            return false
        }
        if (!showingOnAppStart) {
            // Segments are checked with persist set to true, outside the lock and before any rule
            // is evaluated.
            checkSegments(messages, true)
        }
        // Selection and display run under the shared mutex, so concurrent calls that use the same
        // lock take turns.
        return lock.withLock {
            offerBest(trace, messages, showingOnAppStart)
        }
    }

    // Candidates are tried in decreasing message ID order
    private fun chooseMessage(
        trace: ActionTrace,
        messages: List<InAppMessage>,
        showingOnAppStart: Boolean
    ): InAppMessage? {
        // Rules are evaluated against the session start time, not the current time.
        val now = sessionHandler.getSessionStartTime()
        // firstOrNull stops at the first SHOW decision, so lower-ID messages are neither evaluated
        // nor logged; IDs 3, 7, 5 are tried as 7, 5, 3.
        return messages.sortedWith(MessageIdComparator())
            .firstOrNull { message ->
                rules.evaluate(message, now, showingOnAppStart)
                    .also { decision ->
                        trace.logMessage { "message ${message.messageId}: $decision" }
                    } == DisplayDecision.SHOW
            }
    }

    private suspend fun offerBest(
        trace: ActionTrace,
        candidates: List<InAppMessage>,
        showingOnAppStart: Boolean
    ): Boolean {
        val selected = chooseMessage(trace, candidates, showingOnAppStart)
        if (selected == null) {
            trace.logMessage { "no in-app message passed display rules" }
            return false
        }
        // While paused, the in-app state may keep the message instead of displaying it now
        val postponed = trace.step(
            "postpone in-app message in in-app state while paused",
            detail = { if (it) "postponed ${selected.messageId}" else "not paused" }
        ) {
            // A false from canShow means the state kept the message, so postponed is true.
            !state.canShow(selected)
        }
        if (postponed) {
            return true
        }
        trace.step("pass in-app message to display") { display(selected) }
        // Returns true once a message was selected, whatever step the display reports.
        return true
    }

    private class MessageIdComparator : Comparator<InAppMessage> {

        override fun compare(a: InAppMessage, b: InAppMessage): Int {
            // The arguments are swapped so that higher IDs sort first.
            return compareValues(b.messageId, a.messageId)
        }
    }
}
