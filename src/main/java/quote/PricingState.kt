/*
 * Models the pricing screen as loading, unavailable, or loaded. The loaded state carries the offer
 * table, the formatted monthly price, and whether a quote request is in progress, which defaults
 * to false.
 */
package quote

import app.dogo.com.dogo_android.service.LocaleMapper
import insurance.offer.UIInsuranceOfferTable

sealed class PricingState {
    data object Loading : PricingState()

    data class Loaded(
        val dogName: String?,
        val locale: LocaleMapper.DogBreedSourceCompanion,
        val table: UIInsuranceOfferTable,
        val formattedMonthlyPrice: String,
        val isRequestingQuote: Boolean = false,
    ) : PricingState()

    data object Unavailable : PricingState()
}
