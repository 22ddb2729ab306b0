/*
 * Gathers what an insurance benefits view shows: string resource ids for the fixed text, an
 * optional dog name, a locale value, coverage items, an optional breed risk block, plan pricing,
 * FAQ pairs and the data disclaimer.
 */
package insurance.viewdata

import app.dogo.com.dogo_android.service.LocaleMapper

data class InsuranceBenefitsViewData(
    val partnerHeaderRes: Int,
    val titleRes: Int,
    val dogName: String?,
    val locale: LocaleMapper.DogBreedSourceCompanion,
    val subtitleRes: Int,
    val valuePropRes: Int,
    val coverage: Coverage,
    val breedRisk: BreedRisk?,
    val plans: Plans,
    val faq: List<FaqEntry>,
    val dataDisclaimer: InsuranceDataDisclaimerViewData,
) {
    data class Plans(
        val startingFromRes: Int,
        val priceRes: Int,
        val formattedMonthlyPrice: String,
        val pricingNoteRes: Int,
    )

    data class FaqEntry(
        val questionRes: Int,
        val answerRes: Int,
    )

    data class Coverage(
        val titleRes: Int,
        val itemsRes: List<Int>,
    )

    /**
     * Left null in the parent when the breed content has no price comparison issue, because
     * toBreedRisk returns null in that case.
     */
    data class BreedRisk(
        val breedName: String,
        val issueName: String,
        val prevalencePercentLabel: String,
        val costComparison: CostComparison,
    ) {
        data class CostComparison(
            val scenarioLabel: String,
            val withInsuranceCost: String,
            val withoutInsuranceCost: String,
            val withInsurancePercent: Int,
        )
    }
}
