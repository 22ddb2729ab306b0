/*
 * Gates SDK logging on the level read from KustomerCore and writes to Logcat under one fixed tag.
 */
package com.kustomer.core.utils.log

import android.util.Log
import com.kustomer.core.KustomerCore

enum class KusLogLevel { Debug, Info, Error }

object Tags {
    const val LOCALIZATION = "[Localization]"
    const val MSG_LISTENER = "[MessageListener]"
    const val POLLING = "[Polling]"
}

/** Logs through Logcat at or above the level set in the SDK options. */
object KusLog {
    private const val TAG = "Dranebex"

    /**
     * Compares enum ordinals, where Debug is 0, Info 1 and Error 2; with the level set to Info,
     * info and error messages print and debug ones do not.
     */
    private fun enabled(level: KusLogLevel): Boolean = level.ordinal >= KustomerCore.logLevel().ordinal

    fun kusLogDebug(message: String, throwable: Throwable? = null) {
        if (enabled(KusLogLevel.Debug)) Log.d(TAG, message, throwable)
    }

    fun kusLogInfo(message: String, throwable: Throwable? = null) {
        if (enabled(KusLogLevel.Info)) Log.i(TAG, message, throwable)
    }

    fun kusLogError(message: String, throwable: Throwable? = null) {
        if (enabled(KusLogLevel.Error)) Log.e(TAG, message, throwable)
    }
}
