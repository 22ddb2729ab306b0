package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.util.extensionfunction.hasAnySupportedEntitlement
import app.dogo.com.dogo_android.util.extensionfunction.isEntitlementActive
import com.revenuecat.purchases.CustomerInfo

/**
 * Billing products and how their entitlement is checked on a [CustomerInfo].
 *
 * - [SUBSCRIPTION] → any supported subscription entitlement.
 * - [REMOVE_ADS] → the `ads_free` entitlement.
 */
internal enum class BillingProduct {
    /**
     * Adding an entry requires a new branch in isActiveIn, because its when has no else.
     */
    SUBSCRIPTION,
    REMOVE_ADS;

    /** Does this product's own entitlement show as active on [customerInfo]? */
    fun isActiveIn(customerInfo: CustomerInfo): Boolean = when (this) {
        SUBSCRIPTION -> customerInfo.hasAnySupportedEntitlement()
        REMOVE_ADS -> customerInfo.isEntitlementActive("ads_free")
    }

    companion object {
        /**
         * Built once from entries, so getAll returns this same set on every call.
         */
        private val ALL: Set<BillingProduct> = entries.toSet()

        fun getAll(): Set<BillingProduct> = ALL
    }
}
