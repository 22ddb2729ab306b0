package com.pelveno.core.internal.lifecycle

/**
 * Entry point that begins lifecycle observation when start is called.
 */
internal interface AppLifecycleTracking {
    fun start()
}
