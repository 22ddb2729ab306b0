package com.pelveno.core.lifecycle

import android.app.Activity
import android.app.Application

/** Tracks the host app's activities: which one is shown, and callbacks keyed by their owner. */
interface ActivityHelper {
    fun register(application: Application)

    fun currentActivity(): Activity?

    fun hasActiveActivity(): Boolean

    /** Whether the shown activity can host an in-app message (it is not finishing). */
    fun canShowInApp(): Boolean

    fun isInForeground(): Boolean

    /** Registers [callbacks] under [key], replacing any registered under the same key. */
    fun registerActivityCallbacks(key: String, callbacks: ActivityCallbacks)
}
