/*
 * Actions the family paywall raises: subscribe, terms, privacy, close and plan-cell selection.
 */
package app.dogo.com.dogo_android.subscription.tiers.family

interface FamilyPaywallCallback {
    fun onSubscribeClick()
    fun onTermsClick()
    fun onPrivacyClick()
    fun onCloseClick()
    fun onPlanSelection(cellId: String, wasAlreadySelected: Boolean)
}
