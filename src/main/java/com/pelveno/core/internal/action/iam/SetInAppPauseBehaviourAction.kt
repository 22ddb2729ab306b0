/*
 * Applies a chosen in-app pause behaviour to the in-app message store, run as a named action
 * through the runner, which returns the outcome as a Result.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.features.iam.InAppPauseBehaviour
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.iam.InAppMessageStore

internal class SetInAppPauseBehaviourAction(
    private val state: InAppMessageStore,
    private val runner: ActionRunner,
) {

    suspend operator fun invoke(behaviour: InAppPauseBehaviour): Result<Unit> =
        runner.run("SetInAppPauseBehaviour") {
            recordValues("behaviour" to behaviour)

            // The store write runs inside a named step, so any failure reaches the caller through
            // the returned Result.
            step("apply pause behaviour to in-app state") {
                state.setPauseBehaviour(behaviour)
            }
        }
}
