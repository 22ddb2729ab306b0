/*
 * A StepFactory whose create() returns the one reference held in DEFAULT_SYNC on every call.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.sync.StepFactory
import com.pelveno.core.internal.action.sync.SyncAction

internal object SyncProviderHolder : StepFactory {

    private val DEFAULT_SYNC: SyncAction = NoDataSyncAction

    override fun create(): SyncAction = DEFAULT_SYNC
}
