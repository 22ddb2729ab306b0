// Stand-in for RevenueCat's store models (purchases, not served): products, prices and billing periods.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

interface StoreProduct {
    val id: String
    val type: ProductType
    val price: Price
    val defaultOption: SubscriptionOption?

    /** The billing period of a subscription (its default option's); null for other products. */
    val period: Period? get() = defaultOption?.billingPeriod
}

/** A Play product; a subscription's id is "productId:basePlanId". */
class GoogleStoreProduct(
    val productId: String,
    val basePlanId: String?,
    override val type: ProductType,
    override val price: Price,
    override val defaultOption: SubscriptionOption?,
) : StoreProduct {
    override val id: String
        get() = if (basePlanId == null) productId else "$productId:$basePlanId"
}

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class Period(val value: Int, val unit: Unit) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

class SubscriptionOption(
    val billingPeriod: Period?,
    val freePhase: PricingPhase?,
    val introPhase: PricingPhase?,
    val fullPricePhase: PricingPhase?,
    val installmentsInfo: InstallmentsInfo?,
)

class PricingPhase(val billingPeriod: Period, val price: Price)

class InstallmentsInfo(val commitmentPaymentsCount: Int, val renewalCommitmentPaymentsCount: Int)

class StoreTransaction

enum class GoogleReplacementMode { WITHOUT_PRORATION, CHARGE_FULL_PRICE }
