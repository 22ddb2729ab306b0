/*
 * Shows an in-app message for a push interaction id by running the view call as a named step
 * inside the action runner, returning its Result.
 */
package com.pelveno.core.internal.action.push

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.view.iam.InAppViewControls

class InitializeIamFromPushAction(
    private val iamView: InAppViewControls,
    private val runner: ActionRunner,
) {

    /**
     * Show in-app message from a push notification.
     */
    suspend operator fun invoke(interactionId: String): Result<Unit> {
        return runner.run("InitializeIamFromPush") {
            // Records the id before the step runs.
            recordValues("interactionId" to interactionId)
            step("show in-app message from push") {
                iamView.onInteraction(interactionId)
            }
        }
    }
}
