/*
 * Screen whose lock can be changed; reports unlocked unless overridden.
 */
package app.dogo.com.dogo_android.util.navigation

abstract class LockableContentScreen : AppScreen() {
    abstract fun setLocked(locked: Boolean)

    open fun isLocked(): Boolean = false
}
