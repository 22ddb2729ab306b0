package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.com.dogo_android.subscription.DogoSkuDetails

/**
 * The resolved outcome of the Fi gift + annual-plan decision, built by [FiGiftInteractor].
 */
sealed class FiOffer {

    /**
     * The offer applies.
     *
     * @property annualPlan Product details of the annual plan.
     * @property collarPrice Price of the Fi collar.
     * @property offeringId Offering the plan belongs to.
     */
    data class Available(
        val annualPlan: DogoSkuDetails,
        val collarPrice: Double,
        val offeringId: String,
    ) : FiOffer()

    /**
     * The offer is withheld: config disabled, the claim state is not the not-registered one, or no
     * annual plan was found.
     */
    data object NotAvailable : FiOffer()
}
