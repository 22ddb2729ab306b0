/*
 * Sorts fetched in-app messages by how they are triggered and routes each group: time-spent
 * messages go to the session handler for scheduling, event messages are stored in the in-app
 * store, and untargeted messages are shown at once. The pass runs inside a named runner trace,
 * with each stage recorded as a step. The event gate on the triggers sink is opened only after the
 * event list is stored, and it is also opened if the pass throws.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithEvent
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithTime
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.TargetingRule
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.iam.InAppMessageStore
import com.pelveno.core.lifecycle.SessionHandler
import java.util.concurrent.CancellationException

internal class ProcessInAppMessagesAction(
    private val state: InAppMessageStore,
    private val sessionHandler: SessionHandler,
    private val triggers: InAppMessagesSink,
    private val showInApp: ShowInAppInvoker,
    private val runner: ActionRunner
) : UpdateInAppMessagesAction {

    override suspend fun invoke(messages: List<InAppMessage>): Result<Unit> {
        return runner.run("ProcessInAppMessages") { trace ->
            trace.recordValues("messages" to messages.size)
            try {
                process(trace, messages)
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown before the general handler, so a cancelled pass leaves
                // the gate untouched.
                throw cancellation
            } catch (exception: Exception) {
                // Open the event gate anyway so nothing waits on it after a failed pass.
                triggers.clear()
                // Rethrowing after clearing lets the runner report the failure as this action's
                // result.
                throw exception
            }
        }
    }

    private suspend fun process(trace: ActionTrace, messages: List<InAppMessage>) {
        val sorted = trace.step(
            "sort in-app messages by trigger",
            detail = { "onAppStart=${it.onAppStart.size}  events=${it.byEvent.size}  timers=${it.byTime.size}" }
        ) {
            splitByTrigger(messages)
        }

        // Hand time triggers to the session handler; due messages are passed on to the triggers.
        if (sorted.byTime.isNotEmpty()) {
            trace.step("schedule time spent in-apps in session") {
                // The handler gets its own mutable copy of the list, and messages reach the
                // triggers sink only when the handler finds them due.
                sessionHandler.scheduleInApps(sorted.byTime.toMutableList()) { due ->
                    triggers.save(due)
                }
            }
        }

        trace.step("replace in-apps waiting for events in in-app state") {
            state.setInAppsWithEvents(sorted.byEvent)
        }

        // Open the in-app event gate.
        trace.step("open in-app event gate") {
            // This runs after the event list is stored, so events let through the gate are matched
            // against this pass's messages.
            triggers.clear()
        }
        // Messages without targeting are shown right away.
        showInApp(sorted.onAppStart, showingOnAppStart = true)
    }

    private fun splitByTrigger(messages: List<InAppMessage>): SortedInApps {
        val byTime = mutableListOf<InAppWithTime>()
        val byEvent = mutableListOf<InAppWithEvent>()
        val onAppStart = mutableListOf<InAppMessage>()

        messages.forEach { message ->
            val include = message.displayRules.targeting?.include
            // A message with no targeting, or with targeting but no include block, counts as an
            // app-start message.
            if (include == null) {
                onAppStart += message
                return@forEach
            }
            // Each condition across all groups adds one entry, so a message with two event rules
            // and one time-spent rule yields two event entries and one timed entry, and an include
            // with no conditions puts the message in no list.
            include.groups
                .flatMap { it.conditions }
                .forEach { rule ->
                    when (rule) {
                        is TargetingRule.Event ->
                            byEvent += InAppWithEvent(message, rule)
                        else ->
                            // Every non-event rule is expected to be a time-spent rule.
                            byTime += InAppWithTime(message, (rule as TargetingRule.TimeSpentInApp).timeSpentMillis)
                    }
                }
        }

        return SortedInApps(byTime, byEvent, onAppStart)
    }

    private class SortedInApps(
        val byTime: List<InAppWithTime>,
        val byEvent: List<InAppWithEvent>,
        val onAppStart: List<InAppMessage>
    )
}
