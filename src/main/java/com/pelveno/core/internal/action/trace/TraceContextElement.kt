package com.pelveno.core.internal.action.trace

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Carries the current [ActionTraceImpl] on the coroutine context so nested actions can find the
 * enclosing trace.
 */
internal class TraceContextElement(val trace: ActionTraceImpl) : AbstractCoroutineContextElement(Key) {
    /**
     * The single key means a context holds one trace; an inner withContext replaces the outer one.
     */
    companion object Key : CoroutineContext.Key<TraceContextElement>
}
