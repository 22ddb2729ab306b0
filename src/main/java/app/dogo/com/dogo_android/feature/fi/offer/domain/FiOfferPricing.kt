package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import kotlin.math.roundToInt

/**
 * All display maths for the offer screen.
 */
class FiOfferPricing(private val plan: BaseDogoSkuDetails, collarPrice: Double) {

    /** The plan's original price plus the collar price. */
    private val totalPrice = plan.originalPrice + collarPrice.coerceAtLeast(0.0)

    /**
     * Example: original price 80 plus collar 20 gives a total of 100; a plan price of 60 then
     * saves 40, or 40 percent.
     */
    val formattedTotalPrice: String get() = plan.formatter.format(totalPrice)

    /** Never negative. */
    val formattedSavings: String get() = plan.formatter.format((totalPrice - plan.price).coerceAtLeast(0.0))

    /** 0 when there is nothing to save. */
    val savingsPercent: Int
        get() = if (plan.price <= 0.0 || plan.price >= totalPrice) 0
        else (((totalPrice - plan.price) / totalPrice) * 100).roundToInt()
}
