/*
 * Keeps a ScreenLifecycleTracker, HostUi and ActionRunner as private dependencies, plus a private
 * flag declared in the class body.
 */
package com.pelveno.core.internal.action.lifecycle

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.lifecycle.ScreenLifecycleTracker
import com.pelveno.core.internal.platform.HostUi
import java.util.concurrent.atomic.AtomicBoolean

internal class ForegroundTracker(
    private val tracker: ScreenLifecycleTracker,
    private val hostUi: HostUi,
    private val runner: ActionRunner,
) {
    /**
     * AtomicBoolean() starts false; its value can be read and changed from several threads without
     * extra locking.
     */
    private val handled = AtomicBoolean()
}
