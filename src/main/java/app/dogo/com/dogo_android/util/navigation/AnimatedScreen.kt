package app.dogo.com.dogo_android.util.navigation

/**
 * Base class for screens that can be told whether to animate; the lock state the content screens
 * are opened with ([LockableContentScreen.setLocked]) is passed on as that flag.
 */
abstract class AnimatedScreen(): LockableContentScreen() {
    /**
     * Sets whether the screen should animate
     */
    abstract fun setAnimated(animated: Boolean)

    override fun setLocked(locked: Boolean) = setAnimated(locked)
}
