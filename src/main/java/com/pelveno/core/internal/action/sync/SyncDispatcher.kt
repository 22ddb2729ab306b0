package com.pelveno.core.internal.action.sync

/**
 * Runs sync and accepts requests for further runs.
 */
interface SyncDispatcher {
    /**
     * Runs a sync for [scope] and returns its outcome.
     */
    suspend fun runSync(scope: SyncScope): SyncStatus

    /**
     * Requests a sync run.
     */
    fun request()
}
