package app.dogo.com.dogo_android.util.navigation

/**
 * Screen that can be followed by [nextScreen]; [ScreenNavigator.navigateNext] opens it. The last
 * chainable screen of a chain clears the back stack to its return tag before the next one opens.
 */
abstract class ChainableAppScreen(fragmentReturnTag: String? = null) : AppScreen(fragmentReturnTag) {
    open var nextScreen: AppScreen? = null
    var lastChainableScreen: Boolean = false

    companion object {
        /**
         * Links each chainable screen to the one after it and returns the same screens in order;
         * the first one is the one to open.
         */
        fun chainOf(screens: List<AppScreen>): List<AppScreen> {
            screens.forEachIndexed { index, screen ->
                val next = screens.getOrNull(index + 1)
                if (screen is ChainableAppScreen && next != null) {
                    screen.nextScreen = next
                    screen.lastChainableScreen = next !is ChainableAppScreen
                }
            }
            return screens
        }

        fun chain(screens: List<AppScreen>): List<AppScreen> = chainOf(screens)

        fun chainScreens(screens: List<AppScreen>): List<AppScreen> = chainOf(screens)
    }
}
