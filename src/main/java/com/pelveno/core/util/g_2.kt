package com.pelveno.core.util

/** Reads the SDK's debug-view flag, the one the configuration sets. */
object g_2 {
    @JvmStatic
    fun g(): Boolean = DateTimeUtils.isDebug()
}
