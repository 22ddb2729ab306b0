/*
 * Closed set of premium management kinds; only the Stripe case carries a URL.
 */
package app.dogo.com.dogo_android.repository.domain

sealed class PremiumManagementType {
    object None : PremiumManagementType()
    object GooglePlay : PremiumManagementType()
    data class Stripe(val stripeUrl: String) : PremiumManagementType()
}
