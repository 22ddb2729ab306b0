/*
 * A sync action that always succeeds immediately, reporting that there was no data.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.sync.SyncAction
import com.pelveno.core.internal.action.sync.SyncResult

internal object NoDataSyncAction : SyncAction {
    override suspend operator fun invoke(): Result<SyncResult> = Result.success(SyncResult.NO_DATA)
}
