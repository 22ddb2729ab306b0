/*
 * Declares three callbacks that take no arguments and return nothing, for implementers to provide.
 */
package com.pelveno.core.internal.action.sync

internal interface SyncObserver {
    fun onStart()
    fun onStop()
    fun onReset()
}
