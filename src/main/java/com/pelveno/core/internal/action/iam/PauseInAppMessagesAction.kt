/*
 * Handles a pause or resume request inside a traced runner action: it records the flag, asks the
 * in-app store for a message using that flag in a first step, and passes any non-null message to
 * the display in a second step.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.iam.InAppMessageStore

/**
 * Implementation of [PauseHandler]: applies a pause/resume change to the in-app state, then
 * hands over any postponed message to [InAppDisplay] to show.
 */
class PauseInAppMessagesAction(
    private val state: InAppMessageStore,
    private val display: InAppDisplay,
    private val runner: ActionRunner,
) : PauseHandler {

    override suspend fun setPaused(paused: Boolean): Result<Unit> =
        runner.run("PauseInAppMessages") {
            recordValues("paused" to paused)
            val postponedMessage = step(
                "apply pause to in-app state",
                detail = { message ->
                    if (message == null) "nothing postponed to show" else "show postponed ${message.messageId}"
                },
            ) {
                state.getMessage(paused)
            }
            // A null message skips the display step, so only one step is traced.
            if (postponedMessage != null) {
                step("pass postponed in-app message to display") {
                    display(postponedMessage)
                }
            }
        }
}
