// Stand-in for ExoPlayer 2's Util (exoplayer 2.11-era API, not served).
package com.google.android.exoplayer2.util

import android.content.Context
import android.os.Build

object Util {
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT

    /** The application name, the app version and the Android release, for HTTP requests. */
    @JvmStatic
    fun getUserAgent(context: Context, applicationName: String): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            "?"
        }
        return "$applicationName/$version (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
