/*
 * Defines the failures of the subscription flow as one sealed hierarchy. RevenueCatError wraps a
 * RevenueCat PurchasesError with a cancel flag and sorts its error code into silent and retryable
 * groups. The other subclasses describe offer, tier and product lookups that came up empty or
 * unsupported. The ids they concern are written into the message rather than kept as fields.
 * Subclasses built without a message, such as FalsePositive, get an empty string.
 */
package app.dogo.com.dogo_android.util.exceptions

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode

sealed class SubscriptionExceptions(message: String = "") : Exception(message) {
    /**
     * The message joins the PurchasesError text and the cancel flag, ending for example in
     * "userCancelled true".
     */
    class RevenueCatError(val error: PurchasesError, val isUserCancelled: Boolean = false) :
        SubscriptionExceptions("$error, userCancelled $isUserCancelled") {
        fun isSilentError(): Boolean = SILENT_ERROR_CODES.contains(error.code)

        /**
         * True when the store may still complete the purchase later (pending payment, purchase in
         * progress), so a saved pending purchase is kept for recovery.
         */
        fun isRetryable(): Boolean = RETRYABLE_ERROR_CODES.contains(error.code)

        private companion object {
            // Both retryable codes are also in this set, so every retryable error is silent too. A
            // code such as ReceiptAlreadyInUseError is silent but not retryable.
            private val SILENT_ERROR_CODES = setOf(
                PurchasesErrorCode.OperationAlreadyInProgressError,
                PurchasesErrorCode.ReceiptAlreadyInUseError,
                PurchasesErrorCode.IneligibleError,
                PurchasesErrorCode.PaymentPendingError,
                PurchasesErrorCode.ProductAlreadyPurchasedError,
            )
            private val RETRYABLE_ERROR_CODES = setOf(
                PurchasesErrorCode.OperationAlreadyInProgressError,
                PurchasesErrorCode.PaymentPendingError,
            )
        }
    }

    class FalsePositive : SubscriptionExceptions()
    class AlreadySubscribed : SubscriptionExceptions()
    class MissingOffer(offeringId: String) : SubscriptionExceptions("Remote config offer is not found.  offerId = $offeringId")
    class MissingOffers : SubscriptionExceptions("Remote config offer is empty")
    class UnsupportedTier(offeringId: String) : SubscriptionExceptions("Ignoring unsupported tier. TierId = $offeringId")
    class EmptyTierResponse : SubscriptionExceptions("No supported Tiers found")
    class EmptyTierRemoteConfigResponse : SubscriptionExceptions("No remote config found for tiers")
    class MissingCouponOffer(offeringId: String) : SubscriptionExceptions("No offer present for the active coupon. offerId = $offeringId")
    class EmptyOffers(offeringId: String) : SubscriptionExceptions("No Products present for the offer. offerId = $offeringId")
    class MissingTierOffer(offeringId: String) : SubscriptionExceptions("Ignoring unsupported offeringId. OfferingId = $offeringId")
    class FreeTrialWinBackUnavailable(couponId: String) : SubscriptionExceptions("The win-back coupon serves no trial-bearing plan, so the regular offer was shown. couponId = $couponId")
    /**
     * Records the requested offering, the one served instead, the expected and actual plan counts
     * and the storefront, all as message text only.
     */
    class OfferingFallbackServed(offeringId: String, fallbackOfferingId: String, expectedPlanCount: Int, actualPlanCount: Int, storefrontCountryCode: String) : SubscriptionExceptions("Served fallback offering because the requested one was short of plans. offeringId = $offeringId, fallbackOfferingId = $fallbackOfferingId, expectedPlanCount = $expectedPlanCount, actualPlanCount = $actualPlanCount, storefront = $storefrontCountryCode")
    class ProductNotFound(productId: String) : SubscriptionExceptions("The store returned no product for productId = $productId")
    /**
     * The sku id and payment count exist only inside the message, so callers can't read them back
     * as values.
     */
    class UnsupportedInstalmentTerm(skuId: String, paymentsCount: Int) : SubscriptionExceptions("Discarded an instalment plan we have no period copy for. skuId = $skuId, paymentsCount = $paymentsCount")
}
