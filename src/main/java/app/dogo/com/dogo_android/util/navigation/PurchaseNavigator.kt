/*
 * Picks where a fragment goes after a subscription purchase attempt. onPurchaseOutcome first
 * records on the host activity whether a purchase happened. A missed purchase moves along the
 * current screen chain. A completed purchase goes to handleGrant, which takes the first match in a
 * fixed order: a grant-specific screen, the dog-parent invite flow, or going back. Every move goes
 * through one ScreenNavigator built from the same fragment and screen key.
 */
package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.FenriVoScreen
import app.dogo.com.dogo_android.profile.information.UserInformationScreen
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionActivity
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.extensionfunction.createTabIntent
import app.dogo.com.dogo_android.util.extensionfunction.finishPurchaseFlow
import jalvozo.ActivationEntryType

class PurchaseNavigator(
    private val fragment: Fragment,
    private val appScreen: BaseScreenKey,
) : SubscriptionFragmentNavigator {
    /**
     * Shares appScreen, so navigateNext follows this screen's own chain.
     */
    private val navigator = ScreenNavigator(fragment, appScreen)
    private val screenFactory = DogProfileScreenFactory()

    /**
     * Handles the purchase result and navigates to the appropriate screen.
     */
    override fun onPurchaseOutcome(
        outcome: PurchaseOutcome,
        isSignedIn: Boolean,
        isNameSet: Boolean,
        flowData: SubscriptionFlow,
        viewSource: String,
    ) {
        // The result intent is set only when the host is a SubscriptionActivity; any other host
        // skips it.
        val isPurchased = outcome is PurchaseOutcome.Purchased
        (fragment.activity as? SubscriptionActivity)?.setupResultIntent(isPurchased)

        when (outcome) {
            is PurchaseOutcome.Purchased -> {
                handleGrant(
                    grant = outcome.grant,
                    isSignedIn = isSignedIn,
                    isNameSet = isNameSet,
                    flowData = flowData,
                    viewSource = viewSource,
                )
            }
            PurchaseOutcome.NotPurchased -> {
                // Goes to the chained next screen, or pops back when there is none.
                navigator.navigateNext()
            }
        }
    }

    /**
     * Creates the appropriate purchase screen based on the grant type.
     */
    private fun createPurchaseScreen(
        grant: PurchaseGrant,
        viewSource: String,
    ): AppScreen =
        when (grant) {
            is PurchaseGrant.FiCollar ->
                FenriVoScreen(
                    fragmentReturnTag = appScreen.fragmentReturnTag,
                    viewSource = viewSource,
                    entry = ActivationEntryType.Purchase,
                )
        }

    /**
     * Handles the purchase grant and navigates to the appropriate screen.
     */
    private fun handleGrant(
        grant: PurchaseGrant?,
        isSignedIn: Boolean,
        isNameSet: Boolean,
        flowData: SubscriptionFlow,
        viewSource: String,
    ) {
        // Null only when there is no grant. With one PurchaseGrant subtype, every non-null grant
        // yields a screen and takes the first branch below.
        val purchaseScreen =
            grant?.let {
                createPurchaseScreen(
                    grant = it,
                    viewSource = viewSource,
                )
            }

        when {
            // Purchase-driven screen takes precedence
            purchaseScreen != null -> {
                // Clears the back stack down to this screen's return tag but keeps that entry,
                // since isTagInclusive is false.
                navigateTo(
                    nextScreen = purchaseScreen,
                    options =
                        ScreenNavigator.ClearBackstackOptions(
                            clearBackstackToTag = appScreen.fragmentReturnTag,
                            isTagInclusive = false,
                        ),
                )
            }

            // Handle DogParentInvite case
            flowData is SubscriptionFlow.DogParentInvite -> {
                // Reached only when no grant screen was created.
                handleInvite(
                    flowData = flowData,
                    isSignedIn = isSignedIn,
                    isNameSet = isNameSet,
                )
            }

            // Handle non-invite users
            !isSignedIn && !flowData.skipLogin -> {
                // The purchase flow is finished on the activity before this fragment is popped.
                fragment.activity?.finishPurchaseFlow(viewSource = "purchase_completed")
                navigator.goBack()
            }

            else -> {
                navigator.goBack()
            }
        }
    }

    private fun handleInvite(
        flowData: SubscriptionFlow.DogParentInvite,
        isSignedIn: Boolean,
        isNameSet: Boolean,
    ) {
        // Marks the invite preview as premium, so every screen opened below receives the updated
        // copy.
        val updatedPreview =
            flowData.profilePreview.copy(
                userPremium = true,
            )

        when {
            // Pops the purchase screen first, then opens the profile tab in a new activity for a
            // result.
            !isSignedIn -> {
                navigator.goBack()
                fragment.activity?.startActivityForResult(
                    fragment.requireContext().createTabIntent("profile_tab", updatedPreview),
                    134679,
                )
            }

            // A signed-in user without a name is sent to fill in user information before seeing
            // the dog.
            !isNameSet -> {
                navigator.goBack()
                navigator.navigateTo(
                    nextScreen = UserInformationScreen(updatedPreview),
                )
            }

            else -> {
                // Built before navigating because its own return tag drives the clear.
                // isTagInclusive true removes that tag's entry as well.
                val nextScreen =
                    screenFactory.createDogPreviewScreen(
                        profilePreview = updatedPreview,
                    )
                navigator.goBack()
                navigator.navigateTo(
                    nextScreen = nextScreen,
                    options =
                        ScreenNavigator.ClearBackstackOptions(
                            clearBackstackToTag = nextScreen.fragmentReturnTag,
                            isTagInclusive = true,
                        ),
                )
            }
        }
    }

    /**
     * Delegates to the underlying navigator for general navigation.
     */
    override fun navigateTo(
        nextScreen: AppScreen,
        options: ScreenNavigator.ClearBackstackOptions?,
    ) {
        // handleGrant also calls this for the grant screen.
        navigator.navigateTo(nextScreen, options)
    }
}
