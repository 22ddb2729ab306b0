package app.dogo.com.dogo_android.util.navigation

/**
 * Navigation from a fragment whose arguments hold its screen key. [Navigator] (for
 * [TrackedScreenKey] keys) and [ScreenNavigator] (for [AppScreen] keys) implement it.
 */
interface FragmentNavigator {
    /** Opens the next screen of the key's chain, or closes this screen when there is none. */
    fun navigateNext()

    fun navigateNextScreen() = navigateNext()

    /** Closes this screen. */
    fun goBack()

    fun finish() = goBack()

    fun navigateTo(screen: BaseScreenKey)

    fun navigate(screen: BaseScreenKey) = navigateTo(screen)

    /** Returns to the back stack entry under [tag]. */
    fun navigateToRoot(tag: String?)

    fun openUrl(url: String)

    /** Chains [screens] and opens the first; with none, returns to [fragmentTagScope]. */
    fun navigateChain(
        screens: List<BaseScreenKey>,
        fragmentTagScope: String,
        initialTransition: ScreenTransition = ScreenTransition.NO_OP,
    )
}
