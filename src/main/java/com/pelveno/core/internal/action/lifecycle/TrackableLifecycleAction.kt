/*
 * Has the same signature as LifecycleAction but is a separate type, so implementations of one
 * cannot be passed as the other.
 */
package com.pelveno.core.internal.action.lifecycle

internal interface TrackableLifecycleAction {
    suspend operator fun invoke(): Result<Unit>
}
