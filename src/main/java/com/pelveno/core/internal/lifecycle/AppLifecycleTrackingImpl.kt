/*
 * Subscribes to host UI lifecycle callbacks and turns each one into a job on one serial queue.
 * Foreground, background and activity-pause handling therefore reach the queue in the order the
 * callbacks fire. Foreground and background actions switch to the IO dispatcher inside their job.
 * The activity-paused action runs in the queue's own context and receives the paused activity.
 */
package com.pelveno.core.internal.lifecycle

import android.app.Activity
import com.pelveno.core.internal.action.lifecycle.ActivityAction
import com.pelveno.core.internal.action.lifecycle.LifecycleAction
import com.pelveno.core.internal.action.lifecycle.TrackableLifecycleAction
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.SerialQueue
import com.pelveno.core.internal.platform.HostUi
import kotlinx.coroutines.withContext

internal class AppLifecycleTrackingImpl(
    private val hostUi: HostUi,
    private val appForegrounded: TrackableLifecycleAction,
    private val appBackgrounded: LifecycleAction,
    private val trackPermissionDialog: ActivityAction,
    private val queue: SerialQueue,
    private val dispatchers: Dispatchers
) : AppLifecycleTracking {

    override fun start() {
        hostUi.observeLifecycle(
            onForeground = {
                queue.enqueue {
                    withContext(dispatchers.io) { appForegrounded() }
                }
            },
            onBackground = {
                queue.enqueue {
                    withContext(dispatchers.io) { appBackgrounded() }
                }
            },
            onActivityPaused = { activity: Activity ->
                queue.enqueue { trackPermissionDialog(activity) }
            }
        )
    }
}
