/*
 * Supplies SyncAction instances; being a fun interface, a lambda can implement it.
 */
package com.pelveno.core.internal.action.sync

fun interface StepFactory {
    fun create(): SyncAction
}
