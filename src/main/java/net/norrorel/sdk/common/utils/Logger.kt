package net.norrorel.sdk.common.utils

import android.util.Log

/**
 * The consent SDK's log, written to logcat under one tag.
 */
internal object Logger {
    private const val TAG = "CMP"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
