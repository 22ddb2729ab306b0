/*
 * Holds sku details whose price, discount and currency are given as plain values, and formats the
 * price with the currency formatter for its currency code.
 */
package app.dogo.com.dogo_android.subscription

import com.revenuecat.purchases.PackageType
import java.text.NumberFormat

data class PreviewSkuDetails(
    override val sku: String,
    override val price: Double,
    override val packageType: PackageType,
    val discount: Int = 0,
    val currencyCode: CurrencyCode = CurrencyCode.EURO,
    override val freeTrialDays: Int = 0,
    override val instalmentPlan: InstalmentPlan? = null,
) : BaseDogoSkuDetails {
    override val discountPercent: Int
        get() = discount
    /**
     * Fetched again on every read, using the code from currencyCode, for example "EUR" for the
     * default EURO.
     */
    override val formatter: NumberFormat
        get() = DogoSkuDetails.getCurrencyFormatter(currencyCode = currencyCode.code)
    override val formattedPrice: String
        get() = formatter.format(price)

    enum class CurrencyCode(val code: String) {
        EURO("EUR"),
        DOLLAR("USD")
    }
}
