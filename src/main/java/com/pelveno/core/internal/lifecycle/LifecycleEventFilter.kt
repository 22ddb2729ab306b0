/*
 * Answers whether a session event type is enabled, using a map built from the config that can be
 * replaced at runtime.
 */
package com.pelveno.core.internal.lifecycle

import com.pelveno.core.util.DateTimeUtils
import lifecycleevent.SessionEventConfig
import lifecycleevent.SessionEventType

class LifecycleEventFilter(
    options: SessionEventConfig
) {

    /**
     * Volatile so a new map reaches other threads.
     */
    @Volatile
    private var enabledTypes = with(DateTimeUtils) { options.toSessionEventStatusMap() }

    /**
     * Types missing from the map count as disabled.
     */
    fun isEnabled(type: SessionEventType): Boolean =
        enabledTypes[type] == true

    fun updateOptions(options: SessionEventConfig) {
        enabledTypes = with(DateTimeUtils) { options.toSessionEventStatusMap() }
    }
}
