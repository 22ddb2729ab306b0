package insurance.viewdata

import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthContent
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceQuote
import kotlin.math.roundToInt
import java.text.NumberFormat
import java.util.Locale

private fun formatPercentage(percentage: Double): String {
    val formatter = NumberFormat.getNumberInstance(Locale.getDefault())
    // Whole values show no decimals and others show one, so 12.0 becomes "12" and 12.34 becomes
    // "12.3".
    formatter.maximumFractionDigits = if (percentage % 1.0 == 0.0) 0 else 1
    return formatter.format(percentage)
}

fun BreedHealthContent.toBreedRisk(): InsuranceBenefitsViewData.BreedRisk? {
    // Without a quote there is nothing to compare, so the breed-risk section is dropped.
    val quote = profile.quote ?: return null

    return InsuranceBenefitsViewData.BreedRisk(
        breedName = this.breedName,
        issueName = quote.issue.name,
        prevalencePercentLabel = formatPercentage(quote.issue.prevalencePercent),
        costComparison = quote.priceComparison.toCostComparison(),
    )
}

private fun InsuranceQuote.PriceComparisonCost.toCostComparison(): InsuranceBenefitsViewData.BreedRisk.CostComparison =
    InsuranceBenefitsViewData.BreedRisk.CostComparison(
        scenarioLabel = scenarioLabel,
        withInsuranceCost = formatPrice(withInsuranceCost, currencyCode),
        withoutInsuranceCost = formatPrice(withoutInsuranceCost, currencyCode),
        withInsurancePercent = insurancePercent(),
    )

/**
 * Gives the insured cost as a percentage of the uninsured cost, so 300 against 1200 gives 25. The
 * result is clamped to 1..100.
 */
private fun InsuranceQuote.PriceComparisonCost.insurancePercent(): Int =
    (withInsuranceCost / withoutInsuranceCost * 100).roundToInt().coerceIn(1, 100)
