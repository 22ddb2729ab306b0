package app.dogo.host

/**
 * An activity that wants to know when one of its screens attaches.
 */
interface ScreenHost {
    fun onScreenAttached()
}
