/*
 * Holds a process-wide debug flag that starts off and can only be switched on.
 */
package debug

object DebugMode {
    private var enabled = false
    private val className = DebugMode::class.java.canonicalName

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
