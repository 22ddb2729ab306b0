package host

/**
 * An activity that hosts screens and wants to hear when one is attached, shown or hidden.
 * Fragments call it through `(activity as? ScreenHost)`.
 */
interface ScreenHost {
    fun onScreenAttached() {}

    fun onScreenOpened() {}

    fun onAttachedToHost() {}

    fun onScreenShown() {}

    fun onFragmentAttached() {}

    fun onChildScreenAttached() {}

    fun onFragmentResumed() {}

    fun onScreenResumed() {}

    fun onScreenPaused() {}

    fun setupLightMode() {}

    fun setupAdsVisibility() {}

    fun onFragmentViewCreated() {}

    fun hostShown() {}

    fun hostHidden() {}
}
