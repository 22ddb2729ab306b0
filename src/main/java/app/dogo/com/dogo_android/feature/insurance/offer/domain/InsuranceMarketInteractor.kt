/*
 * Turns the remote insurance market setting into a MarketInfo. It falls back to
 * MarketInfo.FALLBACK when the setting is missing or when its currency or price cannot be used.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.com.dogo_android.service.RemoteConfigReader
import java.util.Currency
import logging.ErrorReporter

class InsuranceMarketInteractor(
    private val remoteConfigService: RemoteConfigReader,
) {

    fun resolveMarket(): MarketInfo {
        val config = remoteConfigService.getInsuranceMarket()
            ?: return MarketInfo.FALLBACK

        val currency = config.currency.orEmpty().trim()
        val price = config.monthlyPrice

        // A currency code is accepted only if java.util.Currency recognises it. A missing price is
        // rejected, and so is a price of zero or below, such as -5.0.
        if (!isValidCurrency(currency) || price == null || price <= 0) {
            ErrorReporter.logWarning("Unusable insurance market setting %s, using the fallback market", config)
            return MarketInfo.FALLBACK
        }

        return MarketInfo(
            marketId = config.marketId.orEmpty().trim(),
            currencyCode = currency,
            monthlyPrice = price,
            // Only a positive discount is kept.
            welcomeDiscount = config.welcomeDiscount?.takeIf { it > 0 },
        )
    }

    private fun isValidCurrency(currencyCode: String): Boolean =
        runCatching { Currency.getInstance(currencyCode) }.isSuccess
}
