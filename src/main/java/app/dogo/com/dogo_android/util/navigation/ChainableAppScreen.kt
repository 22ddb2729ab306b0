package app.dogo.com.dogo_android.util.navigation

/**
 * Screen that can be followed by [nextScreen], a key of either kind; [ScreenNavigator.navigateNext]
 * opens it. The last chainable screen of a chain clears the back stack to its return tag before
 * the next one opens.
 */
abstract class ChainableAppScreen(fragmentReturnTag: String? = null) : AppScreen(fragmentReturnTag) {
    open var nextScreen: BaseScreenKey? = null
    var lastChainableScreen: Boolean = false

    companion object {
        /**
         * Links each chainable screen ([ChainableAppScreen] or [ChainableScreenKey]) to the one
         * after it, whatever its kind, and returns the same screens in order; the first one is the
         * one to open.
         */
        fun <T : BaseScreenKey> chainOf(screens: List<T>): List<T> {
            screens.forEachIndexed { index, screen ->
                val next = screens.getOrNull(index + 1) ?: return@forEachIndexed
                val last = next !is ChainableAppScreen && next !is ChainableScreenKey
                if (screen is ChainableAppScreen) {
                    screen.nextScreen = next
                    screen.lastChainableScreen = last
                } else if (screen is ChainableScreenKey) {
                    screen.nextScreen = next
                    screen.lastChainableScreen = last
                }
            }
            return screens
        }

        fun <T : BaseScreenKey> chain(screens: List<T>): List<T> = chainOf(screens)

        fun <T : BaseScreenKey> chainScreens(screens: List<T>): List<T> = chainOf(screens)
    }
}
