/*
 * Combines the customer's state with the default and tier offers to decide which offer set the
 * subscription screen receives. determineSubscriptionDestination weighs coupon state, the tier
 * flag and active-subscription checks, then returns a SubscriptionResults variant. That variant
 * answers free-trial questions against its own skus. The call throws instead when the user already
 * holds a live entitlement that is either not cancelled or on an instalment plan.
 */
package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.repository.domain.SubscriptionOffer
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions

data class CombinedOfferResponse(
    val dogoCustomerInfo: DogoCustomerInfo,
    val defaultOffer: SubscriptionOffer,
    val tierOffers: SubscriptionTierOffers?,
    val isTierEnabled: Boolean,
    val holidayOfferEnabled: Boolean,
    val fiOffer: FiOffer
) {

    sealed class SubscriptionResults {
        abstract val fiOffer: FiOffer

        /**
         * Default offers use the longest trial among all their skus. Tier offers use the trial of
         * the sku matching defaultSkuId, or 0 when no sku matches. In the tier branch, the local
         * value holds trial days.
         */
        val defaultSkuFreeTrialPeriod: Int get() = when (this) {
            is DefaultResults -> this.data.list.maxByOrNull { it.freeTrialPeriodDays }?.freeTrialPeriodDays ?: 0
            is TierResults -> {
                val defaultSku = this.data.defaultSkuId
                val maxPrice = this.data.tierOfferings.flatMap { it.skus }.
                    firstOrNull { it.sku == defaultSku }?.freeTrialPeriodDays ?: 0
                maxPrice
            }
        }

        val isFreeTrialAvailable: Boolean
            get() = freeTrialSku != null

        /**
         * Returns the first sku with a positive trial in list order, with tier skus flattened tier
         * by tier. This is not necessarily the sku with the longest trial.
         */
        val freeTrialSku: DogoSkuDetails?
            get() = when (this) {
                is DefaultResults -> {
                    this.data.list.firstOrNull {
                        it.freeTrialPeriodDays > 0
                    }
                }
                is TierResults -> {
                    this.data.tierOfferings.flatMap { it.skus }.firstOrNull {
                        it.freeTrialPeriodDays > 0
                    }
                }
            }

        data class DefaultResults(val isResubscribe: Boolean, val data: SubscriptionOffer, override val fiOffer: FiOffer) : SubscriptionResults()
        data class TierResults(val data: SubscriptionTierOffers, override val fiOffer: FiOffer) : SubscriptionResults()
    }

    private val isCouponActive: Boolean
        get() = isLegacyCouponActive || isTierCouponActive

    /**
     * Neither kind of coupon counts for a user who is already actively subscribed.
     */
    private val isLegacyCouponActive: Boolean
        get() {
            return !isAlreadyActivelySubscribed && defaultOffer.coupon?.isEmpty == false
        }

    private val isTierCouponActive: Boolean
        get() {
            return !isAlreadyActivelySubscribed && tierOffers?.coupon != null
        }

    /**
     * True for a cancelled subscription, or for a user with no active entitlement but a non-empty
     * purchase history.
     */
    private val isResubscribeActive: Boolean
        get() = dogoCustomerInfo.isSubscriptionCanceled || (!dogoCustomerInfo.isEntitlementActive && !dogoCustomerInfo.isPurchaseHistoryEmpty)

    /**
     * A cancelled subscription whose entitlement is still live counts as active only when it
     * matches a sku with an instalment plan.
     */
    private val isAlreadyActivelySubscribed: Boolean
        get() = dogoCustomerInfo.isEntitlementActive && (
                !dogoCustomerInfo.isSubscriptionCanceled
                    || isActivePlanInstalment()
                )

    /**
     * Checks if the user has an active subscription on an instalment plan.
     */
    private fun isActivePlanInstalment(): Boolean {
        val activeSku = dogoCustomerInfo.activeSku ?: return false
        val activeProductId = dogoCustomerInfo.activeProductId
        // Tier skus are searched before default skus, so a sku id present in both resolves to the
        // tier entry.
        val allSkuDetails = (tierOffers?.tierOfferings?.flatMap { it.skus } ?: emptyList()) + defaultOffer.list
        val activeSubscription = allSkuDetails.firstOrNull {
            // Matches either the exact sku, or the part of the sku before ':' against the active
            // product id.
            it.sku == activeSku || it.sku.substringBefore(BASE_PLAN_SEPARATOR) == activeProductId
        } ?: return false
        return activeSubscription.instalmentPlan != null
    }

    fun determineSubscriptionDestination(): SubscriptionResults {
        val isCouponFlowActive = isTierCouponActive
        // A tier coupon forces the tier flow. Otherwise the tier flag applies only when no legacy
        // coupon is active, so tiers enabled plus a legacy coupon gives the default offers.
        val shouldDisplayTierFlow = when {
            isCouponFlowActive -> true
            isTierEnabled && !isLegacyCouponActive -> true
            else -> false
        }

        // Checked before any result is built, so an actively subscribed user gets
        // AlreadySubscribed rather than offers.
        if (isAlreadyActivelySubscribed) {
            throw SubscriptionExceptions.AlreadySubscribed()
        }
        return when {
            // When tierOffers is null, the default offers are returned even if the tier flow was
            // chosen.
            tierOffers != null && shouldDisplayTierFlow -> SubscriptionResults.TierResults(tierOffers, fiOffer)
            else -> SubscriptionResults.DefaultResults(isResubscribeActive, defaultOffer, fiOffer)
        }
    }

    /**
     * Each access recomputes the destination, so reading either property can throw
     * AlreadySubscribed.
     */
    val freeTrialSku: DogoSkuDetails? get() = determineSubscriptionDestination().freeTrialSku
    val isFreeTrialAvailable: Boolean get() = determineSubscriptionDestination().isFreeTrialAvailable

    companion object {
        // Separator between the product id and the base plan id in a sku
        private const val BASE_PLAN_SEPARATOR = ':'
    }
}
