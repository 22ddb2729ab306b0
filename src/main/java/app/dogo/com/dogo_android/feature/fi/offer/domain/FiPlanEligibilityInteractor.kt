package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.util.extensionfunction.periodToDays
import com.revenuecat.purchases.models.StoreProduct
import java.util.concurrent.CancellationException

/**
 * Answers whether the Fi annual plan may be presented as a replacement for the user's current Play subscription.
 *
 * Only Google Play plans that can expire and are not paid in instalments qualify.
 */
class FiPlanEligibilityInteractor(private val subscriptionRepository: SubscriptionRepository) {

    /**
     * False when nothing is replaceable or the user already holds this SKU, so a plan is never
     * offered as its own replacement.
     */
    suspend fun canFiPlanReplaceActivePlan(fiPlanSku: String): Boolean =
        getReplaceablePlayProduct()?.let { it.id != fiPlanSku } ?: false

    /**
     * A missing product or an unreadable period both give false.
     */
    suspend fun isPlayPlanBelowAnnual(): Boolean = getReplaceablePlayProduct()?.isWithinAnnualPeriod() == true

    /**
     * The Google Play store product eligible for replacement, or null when it cannot be read, the store is not
     * Google Play, or the plan is paid in instalments.
     */
    private suspend fun getReplaceablePlayProduct(): StoreProduct? =
        try {
            findReplaceablePlayProduct()
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation is not reported and swallowed as a read failure.
            throw exception
        } catch (exception: Exception) {
            timber.log.Timber.e(exception, "Fi offer: could not read the active premium plan")
            null
        }

    private suspend fun findReplaceablePlayProduct(): StoreProduct? {
        val customerInfo = subscriptionRepository.getUserStatus()
        val entitlement = customerInfo.activePremiumEntitlement ?: return null

        // Non-Play stores and non-expiring entitlements return null without a message; only the
        // missing-ID and missing-product cases below report one.
        if (
            entitlement.store != DogoCustomerInfo.Entitlement.EntitlementSource.GOOGLE_PLAY_STORE ||
            !entitlement.canExpire
        ) {
            return null
        }

        val productId = entitlement.productIdentifier ?: run {
            timber.log.Timber.w("Fi offer: Play premium entitlement has no product id")
            return null
        }

        // The plan identifier is passed with the product ID so the lookup matches the
        // entitlement's plan, not just the product.
        val product = subscriptionRepository.getPlayStoreProduct(productId, entitlement.productPlanIdentifier)
        if (product == null) {
            timber.log.Timber.w("Fi offer: no store product for $productId:${entitlement.productPlanIdentifier}")
            return null
        }

        if (product.hasInstallments()) {
            return null
        }
        return product
    }

    /** True when the billing period is shorter than 360 days; false when the period cannot be read. */
    private fun StoreProduct.isWithinAnnualPeriod(): Boolean {
        val days = period?.periodToDays()
        if (days == null) {
            timber.log.Timber.w("Fi Walk-tab offer: store product $id has no readable billing period")
            return false
        }
        // Example: a period of 180 days gives true; 360 days or more gives false.
        return days < 360
    }

    /** Whether the product's default option is paid in instalments. */
    private fun StoreProduct.hasInstallments(): Boolean = defaultOption?.installmentsInfo != null

    companion object
}
