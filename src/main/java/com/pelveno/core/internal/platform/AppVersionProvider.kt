/*
 * Reads the host package's version name and long version code from the package manager on every
 * call, without caching. When the package is not found, getAppVersion falls back to an empty name
 * with code 0, while getVersionString returns null.
 */
package com.pelveno.core.internal.platform

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * Reads the host application's version from the package manager.
 */
class AppVersionProvider(private val context: Context) {

    fun getAppVersion(): AppVersion = readAppVersion() ?: AppVersion(versionName = "", versionCode = 0L)

    fun getVersionString(): String? = readAppVersion()?.toString()

    private fun readAppVersion(): AppVersion? = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName becomes an empty string, so toString gives " (45)" for code 45.
        AppVersion(
            versionName = packageInfo.versionName.orEmpty(),
            versionCode = PackageInfoCompat.getLongVersionCode(packageInfo),
        )
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
