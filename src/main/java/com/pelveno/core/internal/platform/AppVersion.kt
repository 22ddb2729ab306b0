package com.pelveno.core.internal.platform

/**
 * Version of the host application reported as device metadata.
 */
data class AppVersion(
    val versionName: String,
    val versionCode: Long,
) {
    /**
     * Version name "1.2.3" with code 45 prints as "1.2.3 (45)".
     */
    override fun toString(): String = "$versionName ($versionCode)"
}
