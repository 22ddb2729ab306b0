package com.pelveno.core.internal.platform

/** What the platform assumes for settings the SDK has not stored yet. */
class PlatformConfigSource {
    /** Apps may post notifications until the user or the system says otherwise. */
    fun notificationsEnabledByDefault(): Boolean = true
}
