/*
 * Single-method contract for stopping the SDK, reporting success or failure as a Result.
 */
package com.pelveno.core.internal.action.init

fun interface SdkStopAction {
    suspend fun stopSdk(): Result<Unit>
}
