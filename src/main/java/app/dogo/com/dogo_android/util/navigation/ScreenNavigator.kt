package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.navigateChainActivity
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateWithClear
import app.dogo.com.dogo_android.util.extensionfunction.openUrlInBrowser
import app.dogo.com.dogo_android.util.extensionfunction.popFragment
import app.dogo.com.dogo_android.util.extensionfunction.popToRootTag
import app.dogo.com.dogo_android.util.extensionfunction.popToTag

/**
 * Every action goes through fragment.activity, so calls made while the fragment is detached do
 * nothing.
 */
class ScreenNavigator(
    private val fragment: Fragment,
    private val appScreen: BaseScreenKey,
) : FragmentNavigator {
    /**
     * clearBackstackToTag names the entry to clear back to; isTagInclusive decides whether that
     * entry is removed too.
     */
    data class ClearBackstackOptions(
        val clearBackstackToTag: String,
        val isTagInclusive: Boolean = false,
    )

    /**
     * Navigates to the next screen if the current screen is chainable.
     */
    override fun navigateNext() {
        if (appScreen is ChainableAppScreen) {
            val nextScreen = appScreen.nextScreen

            if (nextScreen != null) {
                // The last screen of a chain clears back to fragmentReturnTag while showing
                // nextScreen; isTagInclusive false leaves the tagged entry itself in place.
                if (appScreen.lastChainableScreen) {
                    navigateTo(
                        nextScreen,
                        ClearBackstackOptions(
                            clearBackstackToTag = appScreen.fragmentReturnTag,
                            isTagInclusive = false,
                        ),
                    )
                } else {
                    navigateTo(nextScreen)
                }
            } else {
                // If no next screen, go back
                goBack()
            }
        } else {
            // If not chainable, go back
            goBack()
        }
    }

    /**
     * Navigates back to the previous screen.
     */
    override fun goBack() {
        fragment.popFragment()
    }

    /**
     * Navigates to the specified screen with optional backstack clearing options.
     */
    fun navigateTo(
        nextScreen: BaseScreenKey,
        options: ClearBackstackOptions? = null,
    ) {
        // Passing options picks the clearing path; null keeps the current backstack as it is.
        if (options != null) {
            fragment.activity?.navigateWithClear(
                clearBackstackToTag = options.clearBackstackToTag,
                nextScreen = nextScreen,
                isTagInclusive = options.isTagInclusive,
            )
        } else {
            fragment.activity?.navigateToScreen(nextScreen)
        }
    }

    /**
     * Navigates to the root screen by popping to a specific tag.
     */
    override fun navigateToRoot(defaultScreenTag: String?) {
        fragment.popToRootTag(defaultScreenTag)
    }

    /**
     * Opens a URL in the browser.
     */
    override fun openUrl(url: String) {
        fragment.activity?.openUrlInBrowser(url)
    }

    /**
     * Navigates through a chain of screens.
     * If the list is empty, pops back to fragmentParentReturnTag.
     */
    override fun navigateTo(screen: BaseScreenKey) {
        fragment.activity?.navigateToScreen(screen)
    }

    override fun navigateChain(
        nextScreens: List<BaseScreenKey>,
        fragmentParentReturnTag: String,
        initialTransition: ScreenTransition,
    ) {
        if (nextScreens.isEmpty()) {
            fragment.activity?.popToTag(fragmentParentReturnTag)
        } else {
            // The whole list, keys of both kinds, is handed over as one chain with a single
            // initialTransition, which defaults to NO_OP.
            val chain = ChainableAppScreen.chainOf(nextScreens)
            fragment.activity?.navigateChainActivity(chain.toList(), initialTransition)
        }
    }
}
