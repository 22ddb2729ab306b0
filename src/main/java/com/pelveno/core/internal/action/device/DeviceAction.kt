/*
 * Declares a suspending action that reports success or failure as a Result.
 */
package com.pelveno.core.internal.action.device

internal interface DeviceAction {
    suspend fun execute(): Result<Unit>
}
