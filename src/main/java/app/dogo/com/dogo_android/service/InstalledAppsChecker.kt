/*
 * Reports whether each of seven fixed apps is installed, as strings such as "discord: true". Each
 * package name is looked up in PackageManager, and any failure counts as not installed. A failure
 * other than a missing package is logged first.
 */
package app.dogo.com.dogo_android.service

import android.content.pm.PackageManager
import logging.Logger

class InstalledAppsChecker(
    private val packageManager: PackageManager,
) {
    companion object

    fun getInstalledAppsStatus(): List<String> {
        // Every check runs while the map is built. The map keeps insertion order, so the returned
        // list always follows the order written here.
        val checks =
            mapOf(
                "discord" to isPackageInstalled(packageManager, "com.discord"),
                "instagram" to isPackageInstalled(packageManager, "com.instagram.android"),
                "whatsapp" to isPackageInstalled(packageManager, "com.whatsapp"),
                "messenger" to isPackageInstalled(packageManager, "com.facebook.orca"),
                "facebook" to isPackageInstalled(packageManager, "com.facebook.katana"),
                "tiktok" to isPackageInstalled(packageManager, "com.zhiliaoapp.musically"),
                "chatgpt" to isPackageInstalled(packageManager, "com.openai.chatgpt"),
            )

        return checks.map { (name, installed) -> "$name: $installed" }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, and
     * that is the normal "false" path. Any other exception is logged and also gives false, so one
     * failed lookup never stops the rest of the report.
     */
    private fun isPackageInstalled(
        packageManager: PackageManager,
        packageName: String,
    ): Boolean {
        try {
            packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (_: PackageManager.NameNotFoundException) {
            return false
        } catch (e: Exception) {
            Logger.error(e, "Failed to check install state for $packageName")
            return false
        }
    }
}
