package com.pelveno.core.util

import android.os.Build

/** The device's OS version and model as the backend records them. */
object DeviceProperties {
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()

    fun getDeviceModel(): String = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" ")
}
