/*
 * Suspending contract to pause or resume, reporting success or failure as a Result.
 */
package com.pelveno.core.internal.action.iam

interface PauseHandler {
    suspend fun setPaused(paused: Boolean): Result<Unit>
}
