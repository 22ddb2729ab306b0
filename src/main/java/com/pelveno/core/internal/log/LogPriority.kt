/*
 * Maps each logging priority to the matching android.util.Log priority constant.
 */
package com.pelveno.core.internal.log

import android.util.Log

enum class LogPriority(val androidPriority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
