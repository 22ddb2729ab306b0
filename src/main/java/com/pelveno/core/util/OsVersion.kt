package com.pelveno.core.util

import android.os.Build

/** The SDK runs from Android 7.0 (API 24), the app's lowest version. */
fun isOsVersionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
