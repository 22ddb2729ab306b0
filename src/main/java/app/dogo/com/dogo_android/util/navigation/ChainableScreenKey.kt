package app.dogo.com.dogo_android.util.navigation

/**
 * Chainable [TrackedScreenKey]: [Navigator.navigateNext] opens [nextScreen], a key of either
 * kind; the last chainable screen of a chain clears the back stack to its return tag before the
 * next one opens.
 */
abstract class ChainableScreenKey(fragmentReturnTag: String? = null) : TrackedScreenKey(fragmentReturnTag) {
    var nextScreen: BaseScreenKey? = null
    var lastChainableScreen: Boolean = false

    companion object {
        /** Links each chainable screen to the one after it; returns the screens in order. */
        fun <T : BaseScreenKey> flatten(screens: List<T>): List<T> = ChainableAppScreen.chainOf(screens)

        fun <T : BaseScreenKey> fromList(screens: List<T>): List<T> = flatten(screens)
    }
}
