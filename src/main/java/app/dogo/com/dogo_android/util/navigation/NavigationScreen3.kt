package app.dogo.com.dogo_android.util.navigation

/**
 * Chainable [NavigationScreen2]: [Navigator.navigateNext] opens [nextScreen]; the last chainable
 * screen of a chain clears the back stack to its return tag before the next one opens.
 */
abstract class NavigationScreen3(fragmentReturnTag: String? = null) : NavigationScreen2(fragmentReturnTag) {
    var nextScreen: NavigationScreen2? = null
    var lastChainableScreen: Boolean = false

    companion object {
        /** Links each chainable screen to the one after it; returns the screens in order. */
        fun flatten(screens: List<NavigationScreen2>): List<NavigationScreen2> {
            screens.forEachIndexed { index, screen ->
                val next = screens.getOrNull(index + 1)
                if (screen is NavigationScreen3 && next != null) {
                    screen.nextScreen = next
                    screen.lastChainableScreen = next !is NavigationScreen3
                }
            }
            return screens
        }

        fun fromList(screens: List<NavigationScreen2>): List<NavigationScreen2> = flatten(screens)
    }
}
