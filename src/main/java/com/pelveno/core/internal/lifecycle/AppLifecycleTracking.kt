/*
 * Single entry point that begins observing the app lifecycle.
 */
package com.pelveno.core.internal.lifecycle

interface AppLifecycleTracking {
    fun start()
}
