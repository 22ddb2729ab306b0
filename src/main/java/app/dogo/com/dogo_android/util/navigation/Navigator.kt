/*
 * Turns navigation requests from a fragment into calls on its hosting activity, deciding what
 * "next" means from the screen key the fragment was opened with. A chainable key opens its next
 * screen, clearing the back stack to the chain's return tag when it is the chain's last chainable
 * screen, or pops back to that tag when no next screen remains. Any other key just closes the
 * fragment. Activity calls are skipped while the fragment has no activity.
 */
package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.clearBackstackToTag
import app.dogo.com.dogo_android.util.extensionfunction.finishFragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreenClearingBackstack
import app.dogo.com.dogo_android.util.extensionfunction.openScreens
import app.dogo.com.dogo_android.util.extensionfunction.openUrlInActivity
import app.dogo.com.dogo_android.util.extensionfunction.popBackStackToTag
import app.dogo.com.dogo_android.util.extensionfunction.popBackToTag

class Navigator(private val fragment: Fragment, private val appScreen: TrackedScreenKey) : FragmentNavigator {
    override fun navigateNext() {
        when (appScreen) {
            is ChainableScreenKey -> {
                val next = appScreen.nextScreen
                if (next != null) {
                    // The last chainable screen opens the next one with the back stack cleared to
                    // fragmentReturnTag, kept rather than removed since isTagInclusive defaults to
                    // false.
                    if (appScreen.lastChainableScreen) {
                        navigate(
                            nextScreen = next,
                            options = ClearBackstackOptions(appScreen.fragmentReturnTag)
                        )
                    } else {
                        navigate(next)
                    }
                } else {
                    // The chain's last screen returns to the tag its chain is scoped to.
                    fragment.activity?.popBackStackToTag(appScreen.fragmentReturnTag)
                }
            }
            else -> {
                // Screens that are not ChainableScreenKey have no chain, so moving on just closes
                // this fragment.
                finish()
            }
        }
    }

    override fun finish() {
        fragment.finishFragment()
    }

    /**
     * Going back is the same as finishing: the fragment closes itself through finishFragment.
     */
    override fun goBack() = finish()

    override fun navigateTo(screen: BaseScreenKey) {
        fragment.activity?.openScreen(screen)
    }

    override fun navigateToRoot(tag: String?) = popToTag(tag)

    override fun navigateChain(
        screens: List<BaseScreenKey>,
        fragmentTagScope: String,
        initialTransition: ScreenTransition,
    ) = navigateToScreens(screens, fragmentTagScope, initialTransition)

    /**
     * With null options the screen is opened on the current stack; otherwise the stack is first
     * cleared to the given tag, which isTagInclusive decides to keep or remove.
     */
    fun navigate(nextScreen: BaseScreenKey, options: ClearBackstackOptions? = null) {
        if (options != null) {
            fragment.activity?.openScreenClearingBackstack(
                fragmentTag = options.clearBackstackToTag,
                screen = nextScreen,
                tagNameInclusive = options.isTagInclusive
            )
        } else {
            fragment.activity?.openScreen(nextScreen)
        }
    }

    fun popToTag(defaultScreenTag: String?) {
        fragment.popBackToTag(defaultScreenTag)
    }

    override fun openUrl(url: String) {
        fragment.activity?.openUrlInActivity(url)
    }

    fun navigateToScreens(
        nextScreens: List<BaseScreenKey>,
        fragmentParentReturnTag: String,
        initialTransition: ScreenTransition = ScreenTransition.NO_OP
    ) {
        // An empty list opens nothing and clears the back stack to fragmentParentReturnTag
        // instead; that tag is used only in this case.
        if (nextScreens.isEmpty()) {
            fragment.activity?.clearBackstackToTag(fragmentParentReturnTag)
        } else {
            // Nested chains are expanded by ChainableScreenKey.flatten so every screen is opened
            // in a single openScreens call.
            val flatten = ChainableScreenKey.flatten(nextScreens)
            fragment.activity?.openScreens(flatten.toList(), initialTransition)
        }
    }

    data class ClearBackstackOptions(
        val clearBackstackToTag: String,
        val isTagInclusive: Boolean = false,
    )}
