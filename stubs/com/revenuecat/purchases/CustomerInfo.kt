// Stand-in for RevenueCat's customer info (purchases, not served): what a customer is entitled to.
package com.revenuecat.purchases

import java.util.Date

/** Product ids are "productId:basePlanId" for subscriptions. */
class CustomerInfo(
    val entitlements: EntitlementInfos,
    val activeSubscriptions: Set<String>,
    val allPurchasedProductIds: Set<String>,
) {
    companion object {
        internal fun unpaid() = CustomerInfo(EntitlementInfos(emptyMap()), emptySet(), emptySet())
    }
}

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val store: Store,
    val productIdentifier: String,
    val productPlanIdentifier: String?,
    val expirationDate: Date?,
)

enum class PeriodType { NORMAL, TRIAL }

enum class Store { PLAY_STORE, PROMOTIONAL, UNKNOWN_STORE }
