package com.pelveno.core.internal.platform

/** Schedules the SDK's background send of unsent data. */
interface BackgroundWork {
    fun initialize()

    fun schedule()

    fun cancel()
}
