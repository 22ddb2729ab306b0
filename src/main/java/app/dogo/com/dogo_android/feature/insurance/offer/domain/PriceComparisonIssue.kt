/*
 * Pairs a breed health issue with a labelled cost comparison, with and without insurance, in one
 * currency.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

data class PriceComparisonIssue(
    val issue: BreedHealthIssue,
    val costScenario: CostScenario,
) {
    data class CostScenario(
        val label: String,
        val withInsurance: Double,
        val withoutInsurance: Double,
        val currency: String,
    )
}
