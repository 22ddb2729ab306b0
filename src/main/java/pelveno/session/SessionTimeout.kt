/*
 * Chooses the session timeout length from two debug flags.
 */
package pelveno.session

import com.pelveno.core.util.g_2

internal object SessionTimeout {
    fun timeoutFor(debugView: Boolean = g_2.g(), debugBuild: Boolean = false): Long {
        // Either flag true gives 50*100*60 = 300000; otherwise 40*60*60*1000 = 144000000.
        return if (debugView || debugBuild) 50L * 100L * 60L else 40L * 60L * 60L * 1000L
    }

    /**
     * Recomputed on every read with the default arguments.
     */
    internal val sessionTimeout: Long
        get() = timeoutFor()
}
