package app.dogo.com.dogo_android.util.navigation

/**
 * Base class for screens that can be told whether to animate
 */
abstract class AnimatedScreen(): NavigationScreen2() {
    /**
     * Sets whether the screen should animate
     */
    abstract fun setAnimated(animated: Boolean)

    open fun isLocked(): Boolean = false
}
