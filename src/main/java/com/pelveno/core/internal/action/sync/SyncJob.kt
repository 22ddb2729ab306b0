/*
 * Contract for a suspending job whose invocation reports only success or failure.
 */
package com.pelveno.core.internal.action.sync

internal interface SyncJob {

    suspend operator fun invoke(): Result<Unit>
}
