/*
 * Works out the pricing shown for a purchasable package. Implementers supply the raw price,
 * discount, formatter and package type. From these the interface derives the price before
 * discount, the savings, the period length and the price per day. All money values are formatted
 * through the supplied formatter.
 */
package app.dogo.com.dogo_android.subscription

import com.revenuecat.purchases.PackageType
import java.text.NumberFormat
import kotlin.math.roundToInt

interface BaseDogoSkuDetails {
    val sku: String
    val packageType: PackageType
    val price: Double
    val formattedPrice: String
    val formatter: NumberFormat
    val discountPercent: Int
    val grant: PurchaseGrant? get() = null
    val instalmentPlan: InstalmentPlan? get() = null
    val freeTrialDays: Int

    val isDiscounted get() = discountPercent > 0

    // Calculate original price before discount was applied
    val originalPrice: Double
        get() {
            // A zero or negative discount leaves the price unchanged, so savingsAmount then works
            // out to 0.
            return if (discountPercent > 0) {
                // original = price / (100 - discountPercent) * 100, rounded to a whole amount
                val calculated = (price / (100 - discountPercent) * 100).roundToInt()
                // For a currency with decimals, 50 becomes 49.99, so the savings show as 19.99.
                // For a currency without decimals it stays 50.
                if (hasCurrencyFractionDigits()) calculated - 0.01 else calculated.toDouble()
            } else {
                price
            }
        }

    /**
     * An instalment plan reports its total for the whole period, so per-day figures use that total
     * rather than the single charge.
     */
    val fullPeriodPrice: Double
        get() = instalmentPlan?.totalPrice ?: price

    /**
     * Returns null when the package has no fixed period. Example: an annual full price of 36 is
     * 0.1 per day, so days = 7 formats 0.7.
     */
    fun getFormattedPricePerDay(days: Int): String? = pricePerDay?.let { formatter.format(it * days) }

    val pricePerDay: Double?
        get() = periodInDays?.let { days ->
            fullPeriodPrice / days
        }

    // Formatted strings
    fun originalFormattedPrice(): String = formatter.format(originalPrice)

    val formattedSavings: String get() = formatter.format(savingsAmount)

    /**
     * A month counts as 30 days and a year as 360, so ANNUAL equals twelve MONTHLY periods.
     */
    val periodInDays: Long?
        get() = when (packageType) {
            PackageType.WEEKLY -> 7L
            PackageType.MONTHLY -> 30L
            PackageType.TWO_MONTH -> 60L
            PackageType.THREE_MONTH -> 90L
            PackageType.SIX_MONTH -> 180L
            PackageType.ANNUAL -> 360L
            PackageType.LIFETIME -> null
            PackageType.CUSTOM -> null
            PackageType.UNKNOWN -> null
        }

    private val savingsAmount: Double
        get() {
            return if (discountPercent != 0) {
                originalPrice - price
            } else {
                0.0
            }
        }

    private fun hasCurrencyFractionDigits(): Boolean {
        // When the formatter has no currency, two fraction digits are assumed, so originalPrice
        // still subtracts 0.01.
        val digits = formatter.currency?.defaultFractionDigits ?: DEFAULT_FRACTION_DIGITS
        return digits > 0
    }

    companion object {
        private const val DEFAULT_FRACTION_DIGITS = 2
    }
}
