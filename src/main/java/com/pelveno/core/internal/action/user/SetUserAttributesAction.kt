/*
 * Runs the set-user-attributes action inside the runner's trace named "SetUserAttributes". It
 * records the masked external user ID and the payload's log string as lambdas, writes the user
 * through the contact writer with no suffix, and then may request a segmentation refresh.
 */
package com.pelveno.core.internal.action.user

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.lifecycle.LifecycleState
import com.pelveno.core.internal.log.LogSanitizer
import pb.UserPayload

class SetUserAttributesAction(
    private val writer: ContactWriter,
    private val sdk: LifecycleState,
    private val segmentationRefresh: SegmentationRefresh,
    private val runner: ActionRunner
) {

    suspend operator fun invoke(externalUserId: String, user: UserPayload): Result<Unit> = runner.run(name = "SetUserAttributes") { trace ->
        trace.recordValues(
            "externalUserId" to { LogSanitizer.masked(externalUserId) },
            "user" to { user.userLogString() }
        )

        writer.setUser(
            trace = trace,
            suffix = null,
            externalUserId = externalUserId,
            user = user
        )

        // The refresh is requested only once the SDK has started.
        if (sdk.isStarted()) {
            trace.step("schedule segmentation refresh") {
                segmentationRefresh.request()
            }
        }
    }
}
