/*
 * A suspending unit of work, usable as a lambda, that reports its outcome as a Result.
 */
package com.pelveno.core.internal.action.interaction

fun interface SuspendableTask {
    suspend fun execute(): Result<Unit>
}
