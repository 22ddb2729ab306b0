/*
 * Builds the footnote text shown under a subscription option from a DogoSkuDetails and an optional
 * coupon. footnoteVariant picks one FootnoteVariant by a fixed priority. The composable
 * footnoteText then formats the matching string resource with the price, period, trial days or
 * instalment details.
 */
package app.dogo.com.dogo_android.subscription.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferConfig
import com.revenuecat.purchases.PackageType
import resources.PluralIds
import app.resources.StringIds

@Composable
fun DogoSkuDetails.footnoteText(coupon: Coupon?): String {
    // A null periodNameStringRes gives an empty period, so the formats that take a period still
    // get an argument.
    val period = periodNameStringRes?.let { stringResource(it) }.orEmpty()
    return when (footnoteVariant(coupon)) {
        FootnoteVariant.LIFETIME -> stringResource(
            StringIds.footnote_lifetime,
            formattedPrice,
        )
        FootnoteVariant.WELCOME_OFFER_DISCOUNT -> stringResource(
            StringIds.footnote_welcome_offer_discount,
            formattedPrice, period,
        )
        // The defaults of 0 payments and an empty price only guard nullability, since
        // footnoteVariant picks the instalment variants only when instalmentPlan is non-null.
        FootnoteVariant.INSTALMENT_WITH_TRIAL -> stringResource(
            StringIds.footnote_instalment_with_trial,
            freeTrialPeriodDays, instalmentPlan?.paymentsCount ?: 0, instalmentPlan?.formattedPricePerPayment ?: "",
        )
        FootnoteVariant.INSTALMENT -> stringResource(
            StringIds.footnote_instalment,
            instalmentPlan?.paymentsCount ?: 0, instalmentPlan?.formattedPricePerPayment ?: "",
        )
        // freeTrialPeriodDays picks the plural form and is also the first format argument.
        FootnoteVariant.FREE_TRIAL -> pluralStringResource(
            PluralIds.footnote_free_trial,
            freeTrialPeriodDays,
            freeTrialPeriodDays, formattedPrice, period,
        )
        FootnoteVariant.PRICE_PER_DURATION -> stringResource(
            StringIds.footnote_price_per_duration,
            formattedPrice, period,
        )
    }
}

/**
 * First match wins. A lifetime package with a welcome coupon still gets LIFETIME. An instalment
 * plan with 3 trial days gets INSTALMENT_WITH_TRIAL rather than FREE_TRIAL. A null coupon is
 * passed to isWelcomeStyle as an empty style.
 */
fun DogoSkuDetails.footnoteVariant(coupon: Coupon?): FootnoteVariant = when {
    packageType == PackageType.LIFETIME -> FootnoteVariant.LIFETIME
    WelcomeOfferConfig.isWelcomeStyle(coupon?.style.orEmpty()) && discountPercent > 0 -> FootnoteVariant.WELCOME_OFFER_DISCOUNT
    instalmentPlan != null && freeTrialPeriodDays > 0 -> FootnoteVariant.INSTALMENT_WITH_TRIAL
    instalmentPlan != null -> FootnoteVariant.INSTALMENT
    freeTrialPeriodDays > 0 -> FootnoteVariant.FREE_TRIAL
    else -> FootnoteVariant.PRICE_PER_DURATION
}
