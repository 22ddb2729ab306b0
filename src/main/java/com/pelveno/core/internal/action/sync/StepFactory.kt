package com.pelveno.core.internal.action.sync

/**
 * As a fun interface, a lambda can implement it directly.
 */
internal fun interface StepFactory {
    fun create(): SyncAction
}
