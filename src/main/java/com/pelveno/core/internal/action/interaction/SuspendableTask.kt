package com.pelveno.core.internal.action.interaction

/**
 * Fun interface, so a suspend lambda can stand in; outcome returns as Result.
 */
internal fun interface SuspendableTask {
    suspend fun execute(): Result<Unit>
}
