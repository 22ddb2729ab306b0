/*
 * Contract for a suspending action whose invocation returns a wrapped SyncResult.
 */
package com.pelveno.core.internal.action.sync

interface SyncAction {

    suspend operator fun invoke(): Result<SyncResult>
}
