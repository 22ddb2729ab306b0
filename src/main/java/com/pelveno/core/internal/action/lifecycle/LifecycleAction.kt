/*
 * Contract for a lifecycle step that takes no arguments and reports its outcome as a Result<Unit>.
 */
package com.pelveno.core.internal.action.lifecycle

internal interface LifecycleAction {
    suspend operator fun invoke(): Result<Unit>
}
