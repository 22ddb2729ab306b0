package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.util.extensionfunction.awaitCustomerInfo
import app.dogo.com.dogo_android.util.extensionfunction.awaitRestorePurchases
import com.revenuecat.purchases.Purchases

/**
 * The user's subscription state from the billing service, and restoring earlier purchases.
 */
class SubscribeInteractor(
    private val subscriptionRepository: SubscriptionRepository,
    private val purchases: Purchases,
) {
    suspend fun getCustomerInfo(): DogoCustomerInfo = subscriptionRepository.getUserStatus()

    /**
     * Drops the cached state first, so the billing service is asked again.
     */
    suspend fun fetchCustomerInfo(): DogoCustomerInfo {
        subscriptionRepository.clearCustomerInfoCache()
        return getCustomerInfo()
    }

    suspend fun isSubscribed(): Boolean = getCustomerInfo().isEntitlementActive

    suspend fun subscribe(): Boolean? = isSubscribed()

    suspend fun hasRemoveAds(): Boolean = BillingProduct.REMOVE_ADS.isActiveIn(purchases.awaitCustomerInfo())

    /**
     * Restores the user's earlier purchases; true when one of [products] is then active.
     */
    internal suspend fun restorePurchases(products: Set<BillingProduct>): Boolean {
        val customerInfo = purchases.awaitRestorePurchases()
        subscriptionRepository.clearCustomerInfoCache()
        return products.any { it.isActiveIn(customerInfo) }
    }

    internal suspend fun restoreEntitlements(products: Set<BillingProduct>): Boolean = restorePurchases(products)

    internal suspend fun hasEntitlements(products: Set<BillingProduct>): Boolean = restorePurchases(products)

    internal suspend fun hasAnySubscription(products: Set<BillingProduct>): Boolean = restorePurchases(products)
}
