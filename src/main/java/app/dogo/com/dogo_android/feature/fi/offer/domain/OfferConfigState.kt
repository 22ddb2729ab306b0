/*
 * Fi offer config: disabled, or enabled with offering id and collar price for the annual-plan
 * lookup.
 */
package app.dogo.com.dogo_android.feature.fi.offer.domain

sealed class OfferConfigState {
    data object Disabled : OfferConfigState()
    data class Enabled(val offeringId: String, val collarPrice: Double) : OfferConfigState()
}
