/*
 * Loads Play Store products and the customer's subscription status through the Purchases client.
 * getUserStatus awaits the customer info and passes it through resolveCustomerInfo. That step
 * applies a debug override stored in preferences when it is enabled, and records the result as an
 * analytics entitlement. clearCustomerInfoCache only invalidates the client's cached customer
 * info, so the next status call fetches it fresh.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.debug.getDebugCustomerInfo
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.awaitCustomerInfo
import app.dogo.com.dogo_android.util.extensionfunction.awaitProducts
import app.dogo.shared.models.event.AnalyticsProperty
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.StoreProduct

class SubscriptionRepository(
    private val preferenceService: PreferenceService,
    private val purchases: Purchases,
    private val tracker: AnalyticsTracker
) {

    suspend fun getPlayStoreProduct(productId: String, basePlanId: String?): StoreProduct? {
        val products = purchases.awaitProducts(listOf(productId))
        // Products that are not GoogleStoreProduct are dropped, and only exact productId matches
        // are kept.
        val storeProducts = products.mapNotNull {
            it as? GoogleStoreProduct
        }.filter {
            it.productId == productId
        }

        // When basePlanId is null, the first match in the returned order is used. An empty list
        // gives null either way.
        return if (basePlanId != null) {
            // Return product for specific base plan
            storeProducts.firstOrNull { it.basePlanId == basePlanId }
        } else {
            storeProducts.firstOrNull()
        }
    }

    /**
     * Order of precedence: an enabled debug override comes first, then the real userInfo, then a
     * default DogoCustomerInfo when userInfo is null. A stored override that is disabled behaves
     * as if there were none.
     */
    private fun resolveCustomerInfo(userInfo: CustomerInfo?): DogoCustomerInfo {
        // Check for debug override first
        val effectiveCustomerInfo = preferenceService.getDebugCustomerInfo()?.let { debugInfo ->
            if (debugInfo.isOverrideEnabled) {
                DogoCustomerInfo(debugInfo)
            } else {
                userInfo?.let { DogoCustomerInfo(it) } ?: DogoCustomerInfo()
            }
        } ?: userInfo?.let { DogoCustomerInfo(it) } ?: DogoCustomerInfo()

        // The user property is written on every resolution, so an active debug override also
        // reports "premium" or "free" to analytics.
        trackEntitlement(effectiveCustomerInfo.isEntitlementActive)

        return effectiveCustomerInfo
    }

    private fun trackEntitlement(isUserPremium: Boolean) {
        val entitlement = if (isUserPremium) "premium" else "free"
        tracker.setUserProperty(AnalyticsProperty.Entitlements, entitlement)
    }
    suspend fun getUserStatus(): DogoCustomerInfo {
        val customerInfo = purchases.awaitCustomerInfo()
        return resolveCustomerInfo(customerInfo)
    }

    fun clearCustomerInfoCache() {
        purchases.invalidateCustomerInfoCache()
    }

}
