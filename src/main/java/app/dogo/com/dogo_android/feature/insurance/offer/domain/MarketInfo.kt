/*
 * Market id, currency, monthly price and optional welcome discount. FALLBACK is a fixed EUR market
 * at 20.0 a month with no welcome discount.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

data class MarketInfo(
    val marketId: String,
    val currencyCode: String,
    val monthlyPrice: Double,
    val welcomeDiscount: Double?,
) {
    companion object {
        val FALLBACK = MarketInfo(
            marketId = "",
            currencyCode = "EUR",
            monthlyPrice = 20.0,
            welcomeDiscount = null,
        )
    }
}
