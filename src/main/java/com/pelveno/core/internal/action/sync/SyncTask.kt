package com.pelveno.core.internal.action.sync

/**
 * A unit of work run during a sync.
 *
 * Each call to [execute] performs one step and returns its [PushResult], e.g.
 * [PushResult.CONTINUE] when it should be called again or [PushResult.NOTHING_TO_SEND] when
 * there is nothing to do.
 */
interface SyncTask {
    val name: String
    /**
     * A failed step comes back in the Result, not as a PushResult.
     */
    suspend fun execute(): Result<PushResult>
}
