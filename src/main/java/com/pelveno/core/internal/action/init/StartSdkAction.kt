/*
 * Suspending contract that starts the SDK from a config and reports the outcome as a Result.
 */
package com.pelveno.core.internal.action.init

import com.pelveno.core.Config

fun interface StartSdkAction {
    suspend fun startSdk(config: Config, byUser: Boolean): Result<Unit>
}
