/*
 * Pairs an optional legacy coupon with a list of SKU details, empty by default.
 */
package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.subscription.DogoSkuDetails

data class SubscriptionOffer(val coupon: Coupon.LegacyCoupon? = null, val list: List<DogoSkuDetails> = listOf())
