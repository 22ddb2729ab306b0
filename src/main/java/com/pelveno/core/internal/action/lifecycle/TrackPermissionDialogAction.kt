/*
 * Logs a permission-dialog event for an Activity only when the package of the activity on top of
 * its task equals the permission controller constant. runner.run wraps the work under the name
 * "TrackPermissionDialog". The private track extension records the package lookup as a step on the
 * ActionTrace and passes that same trace to lifecycleEvents.log.
 */
package com.pelveno.core.internal.action.lifecycle

import android.app.Activity
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.lifecycle.LifecycleEvents
import com.pelveno.core.internal.platform.HostUi
import events.Event

/**
 * If the task's top activity belongs to the system permission controller (the permission dialog
 * is shown), logs a permission-dialog lifecycle event.
 */
internal class TrackPermissionDialogAction(
    private val hostUi: HostUi,
    private val lifecycleEvents: LifecycleEvents,
    private val runner: ActionRunner,
) : ActivityAction {
    override suspend fun invoke(activity: Activity): Result<Unit> = runner.run("TrackPermissionDialog") {
        track(activity)
    }

    private suspend fun ActionTrace.track(activity: Activity) {
        val currentPackage = step("read package of activity on top of the task") { hostUi.topActivityPackage(activity) }
        // This is an exact string match; any other value ends the action after a message, so no
        // event is logged.
        if (currentPackage != PERMISSION_CONTROLLER_PACKAGE) {
            logMessage { "permission dialog is not shown" }
            return
        }
        lifecycleEvents.log(this, Event.permissionDialogShown())
    }

    companion object {
        private const val PERMISSION_CONTROLLER_PACKAGE = "com.google.android.permissioncontroller"
    }
}
