/*
 * Generic suspending action that takes no arguments and reports its outcome as a Result of Unit.
 */
package com.pelveno.core.internal.action.init

fun interface SuspendingSdkAction {
    suspend fun execute(): Result<Unit>
}
