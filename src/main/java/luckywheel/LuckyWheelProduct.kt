/*
 * Links a wheel prize type to its subscription product and builds the prize's value text from that
 * product's fields.
 */
package luckywheel

import app.dogo.com.dogo_android.subscription.DogoSkuDetails

data class LuckyWheelProduct(
    val id: String,
    val type: String,
    val productId: String,
    val discountTextKey: String,
    val product: DogoSkuDetails,
) {
    /**
     * Worked out again on each read, so an unknown type is treated as DISCOUNT.
     */
    val prizeType: LuckyWheelPrize
        get() = LuckyWheelPrize.fromType(type)

    val value: String
        get() =
            when (prizeType) {
                LuckyWheelPrize.PRESENT -> product.freeTrialPeriodDays.toString()
                LuckyWheelPrize.SAVE_MONEY -> product.formattedSavings
                LuckyWheelPrize.DISCOUNT -> "${product.discountPercent}%"
            }

    /**
     * Matches value except that a discount gets a leading minus: 20 gives "-20%" here and "20%" in
     * value.
     */
    val displayValue: String
        get() =
            when (prizeType) {
                LuckyWheelPrize.PRESENT -> product.freeTrialPeriodDays.toString()
                LuckyWheelPrize.SAVE_MONEY -> product.formattedSavings
                LuckyWheelPrize.DISCOUNT -> "-${product.discountPercent}%"
            }
}
