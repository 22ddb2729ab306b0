/*
 * Declares the navigation that follows a purchase. The outcome, the sign-in and name flags and the
 * flow data go to onPurchaseOutcome, and navigateTo opens an AppScreen, optionally clearing the
 * back stack.
 */
package app.dogo.com.dogo_android.util.navigation

import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionFlow

/**
 * Navigation of the subscription screens after a purchase; [PurchaseNavigator] implements it.
 */
interface SubscriptionFragmentNavigator {
    fun onPurchaseOutcome(
        outcome: PurchaseOutcome,
        isUserSignedIn: Boolean,
        isUserNameSet: Boolean,
        flowData: SubscriptionFlow,
        viewSource: String = "",
    )

    /**
     * Passes its arguments unchanged and in the same order to onPurchaseOutcome, so
     * implementations provide only that method.
     */
    fun handlePurchaseOutcome(
        outcome: PurchaseOutcome,
        isSignedIn: Boolean,
        isNameSet: Boolean,
        flowDataToForward: SubscriptionFlow,
        viewSource: String = "",
    ) = onPurchaseOutcome(outcome, isSignedIn, isNameSet, flowDataToForward, viewSource)

    fun navigateTo(
        nextScreen: AppScreen,
        options: ScreenNavigator.ClearBackstackOptions? = null,
    )
}
