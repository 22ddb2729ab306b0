/*
 * Checks through ContextCompat whether fine location access is granted, both as a Context
 * extension and as a plain function taking the context.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether fine location access is granted. */
fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * The JVM name keeps this function from clashing with the extension, which compiles to the same
 * static signature.
 */
@JvmName("hasLocationPermissionIn")
fun hasLocationPermission(context: Context): Boolean = context.hasLocationPermission()
