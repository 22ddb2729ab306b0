// Stand-in for RevenueCat (com.revenuecat.purchases:purchases, not served).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

// No store here, so every customer is unpaid, nothing can be bought, and offerings are empty. Only a test's own call
// may set other customer info or offerings.
class Purchases private constructor() {
    /** Unpaid unless a test sets it. */
    var customerInfo: CustomerInfo = CustomerInfo.unpaid()
    /** Empty unless a test sets it. */
    var offerings: Offerings = Offerings(null, emptyMap())
    var appUserID: String? = null
        private set
    val attributes: MutableMap<String, String?> = LinkedHashMap()
    /** The store's answer to the next purchase, once: the customer info it grants, or null for a cancel. Only a test sets it. */
    private var nextPurchaseAnswer: Result<CustomerInfo?>? = null
    var storefrontCountryCode: String? = null
        private set

    fun invalidateCustomerInfoCache() = Unit

    fun collectDeviceIdentifiers() = Unit

    fun setAttributes(attributes: Map<String, String?>) {
        this.attributes.putAll(attributes)
    }

    fun setAdjustID(adjustID: String?) {
        attributes["adjustId"] = adjustID
    }

    fun setFBAnonymousID(fbAnonymousID: String?) {
        attributes["fbAnonId"] = fbAnonymousID
    }

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) {
        attributes["firebaseAppInstanceId"] = firebaseAppInstanceID
    }

    fun setMediaSource(mediaSource: String?) {
        attributes["mediaSource"] = mediaSource
    }

    fun setCampaign(campaign: String?) {
        attributes["campaign"] = campaign
    }

    /** A test's own call: the next purchase succeeds, and the customer then has [grants]. */
    fun completeNextPurchase(grants: CustomerInfo) {
        nextPurchaseAnswer = Result.success(grants)
    }

    /** A test's own call: the user cancels the next purchase. */
    fun cancelNextPurchase() {
        nextPurchaseAnswer = Result.success(null)
    }

    /** A test's own call: the store holds the next purchase as payment pending (a slow payment method). */
    fun holdNextPurchase() {
        nextPurchaseAnswer = Result.failure(IllegalStateException("payment pending"))
    }

    internal fun takePurchaseAnswer(): Result<CustomerInfo?>? = nextPurchaseAnswer.also { nextPurchaseAnswer = null }

    internal fun logIn(appUserID: String): Boolean {
        val created = this.appUserID != appUserID
        this.appUserID = appUserID
        return created
    }

    internal fun products(productIds: List<String>): List<StoreProduct> =
        offerings.all.values.flatMap { it.availablePackages }.map { it.product }
            .filter { it.id in productIds || (it as? GoogleStoreProduct)?.productId in productIds }.distinctBy { it.id }

    companion object {
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo)
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) {
    onSuccess(offerings)
}

fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit = {},
    onGetStoreProducts: (List<StoreProduct>) -> Unit,
) {
    onGetStoreProducts(products(productIds))
}

/** Fails (there is no store to buy from) unless a test has set the answer to this purchase. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val answer = takePurchaseAnswer()
    if (answer != null) {
        if (answer.isFailure) return onError(PurchasesError(PurchasesErrorCode.PaymentPendingError), false)
        val granted = answer.getOrNull() ?: return onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true)
        customerInfo = granted
        return onSuccess(null, granted)
    }
    onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store is available to buy ${purchaseParams.product.id}"), false)
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo)
}

fun Purchases.syncPurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo)
}

fun Purchases.logInWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo, Boolean) -> Unit,
) {
    val created = logIn(appUserID)
    onSuccess(customerInfo, created)
}
