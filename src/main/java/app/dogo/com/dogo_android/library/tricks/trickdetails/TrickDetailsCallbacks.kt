package app.dogo.com.dogo_android.library.tricks.trickdetails

/**
 * Hooks of a screen that shows trick details in a pager: the details screen stops its timer and
 * resets the pager scroll, and the clicker introduction rebuilds its pager when the details change.
 * Each screen overrides the hooks it has; the others do nothing.
 */
interface TrickDetailsCallbacks {
    fun stopTimerIfRunning() {}

    fun resetPagerScroll() {}

    fun onTrickDetailsChanged() {}

    fun configureViewPager() {}
}
