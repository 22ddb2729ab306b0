/*
 * Moshi model for an insurance market's id, currency, monthly price and welcome discount; every
 * field is nullable and defaults to null.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class InsuranceMarketConfig(
    @Json(name = "marketId") val marketId: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "monthlyPrice") val monthlyPrice: Double? = null,
    @Json(name = "welcomeDiscount") val welcomeDiscount: Double? = null,
)
