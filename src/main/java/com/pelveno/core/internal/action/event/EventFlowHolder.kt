/*
 * Global Event flow that buffers 10 extra items and drops the oldest when full, so emitters never
 * suspend.
 */
package com.pelveno.core.internal.action.event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import model.Event

val eventFlow: MutableSharedFlow<Event> = MutableSharedFlow(
    extraBufferCapacity = 10,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)
