package app.dogo.com.dogo_android.feature.fi.offer.domain

/**
 * Failures resolving the Fi offering. Each message carries the offeringId so the failing offering
 * shows up in logs.
 */
sealed class FiOfferExceptions(message: String) : Exception(message) {

    /**
     * The remote config names an offering RevenueCat does not hold.
     */
    class MissingOffering(offeringId: String) :
        FiOfferExceptions("Remote config names a Fi offering RevenueCat does not have. offeringId = $offeringId")

    /**
     * The Fi offering has no annual plan, so there is nothing on it to sell.
     */
    class MissingAnnualPlan(offeringId: String) :
        FiOfferExceptions("The Fi offering carries no annual plan to sell. offeringId = $offeringId")
}
