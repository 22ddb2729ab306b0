package com.pelveno.core.internal.platform

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.pelveno.core.lifecycle.ActivityHelper
import com.pelveno.core.lifecycle.ActivityListenerConfig

/**
 * Observes the host lifecycle and the activities tracked by [ActivityHelper], invoking the
 * supplied callbacks on foreground, background, and activity-paused transitions.
 *
 * Used by [AndroidPlatformServices.observeLifecycle].
 */
class LifecycleWatcher(
    private val lifecycle: Lifecycle,
    private val activityHelper: ActivityHelper,
    private val onForeground: () -> Unit,
    private val onBackground: () -> Unit,
    private val onActivityPaused: (Activity) -> Unit,
) {

    /**
     * Only ON_START (foreground) and ON_STOP (background) are acted on. All other events are
     * ignored.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> onForeground.invoke()
            Lifecycle.Event.ON_STOP -> onBackground.invoke()
            else -> Unit
        }
    }

    /** Registers the activity-tracking callback and the host lifecycle observer. */
    fun register() {
        val lifecycleCallback = ActivityListenerConfig(onPause = onActivityPaused)
        // Registered under this fixed key. onActivityPaused runs for paused activities tracked by
        // the helper.
        activityHelper.registerActivityCallbacks("AppLifecycleWatcher", lifecycleCallback)

        // addObserver replays events up to the current state, so onForeground runs during this
        // call if the lifecycle is already started.
        lifecycle.addObserver(observer)
    }
}
