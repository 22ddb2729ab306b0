package com.pelveno.core.internal.action.device

import com.pelveno.core.internal.action.sync.SyncStatus

/**
 * Syncs the device with the backend.
 */
interface SyncDeviceAction {
    /**
     * The sync status comes back inside Result, so callers handle failure from the returned value.
     */
    suspend fun execute(): Result<SyncStatus>
}
