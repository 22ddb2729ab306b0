/*
 * Holds a screen-view logging action, a coroutine scope and a volatile screen state that starts as
 * ScreenLifecycleState(false).
 */
package com.pelveno.core.internal.lifecycle

import com.pelveno.core.internal.action.event.EventAction
import com.pelveno.core.lifecycle.ScreenLifecycleState
import kotlinx.coroutines.CoroutineScope

internal class ScreenLifecycleTracker(
    private val logScreenView: EventAction,
    private val scope: CoroutineScope
) {
    @Volatile
    private var screenState = ScreenLifecycleState(false)
}
