/*
 * Looks up the remove-ads store product by a fixed identifier, then either exposes its formatted
 * price or runs its purchase. Both public methods fetch the product afresh through getProduct, so
 * a missing product throws ProductNotFound from either one.
 */
package app.dogo.com.dogo_android.feature.subscription.removeads.domain

import android.app.Activity
import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.subscription.usecases.ProductInteractor
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.awaitEntitlementPurchase
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct

/**
 * Purchase flow for the remove-ads in-app product.
 */
class RemoveAdsPurchaseInteractor(
    private val purchases: Purchases,
    private val productInteractor: ProductInteractor,
    private val subscriptionRepository: SubscriptionRepository,
) {

    /**
     * Only the first product returned is used. An empty result throws ProductNotFound carrying the
     * identifier, which onLockedContentClosed in RemoveAdsOfferInteractor catches and turns into
     * no offer.
     */
    private suspend fun getProduct(): StoreProduct {
        val identifier = "dogo.purchase.iap.remove.ads"
        return productInteractor.getProductInfo(listOf(identifier)).firstOrNull()
            ?: throw SubscriptionExceptions.ProductNotFound(identifier)
    }

    /**
     * The store-formatted price of the remove-ads product, used by [RemoveAdsOfferInteractor]
     * to populate [RemoveAdsOffer.formattedPrice].
     */
    suspend fun getFormattedPrice(): String = getProduct().price.formatted

    /**
     * Needs a live Activity to build the purchase params. Any exception from the product lookup or
     * the purchase call propagates to the caller.
     */
    suspend fun purchase(activity: Activity) {
        val product = getProduct()
        val params = PurchaseParams.Builder(activity, product).build()
        purchases.awaitEntitlementPurchase(params, "ads_free")
        // Reached only when the purchase call returns without throwing, so a failed purchase
        // leaves the customer info cache untouched.
        subscriptionRepository.clearCustomerInfoCache()
    }

    companion object
}
