/*
 * Turns a stored breed health-issue set into a BreedHealthProfile, optionally pricing one of its
 * issues. toHealthProfile maps every issue, then buildPriceComparison finds the issue named by
 * costsIssueId, picks a cost with selectCost and asks buildCostScenario for a complete scenario.
 * Any gap along that path leaves priceComparisonIssue null rather than failing the whole profile.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import logging.ErrorReporter
import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity

internal fun BreedHealthIssueSetEntity.toHealthProfile(marketId: String): BreedHealthProfile? {
    val issues = healthIssues.map { it.toHealthIssue() }
    // Returning null here keeps the BreedHealthProfile constructor's non-empty check from
    // throwing.
    if (issues.isEmpty()) return null

    return BreedHealthProfile(
        breedId = breedId,
        healthIssues = issues,
        priceComparisonIssue = buildPriceComparison(issues, marketId),
        onboardingImageUrl = onboardingImageUrl,
    )
}

private fun BreedHealthIssueSetEntity.buildPriceComparison(
    issues: List<BreedHealthIssue>,
    marketId: String,
): PriceComparisonIssue? {
    // A blank costsIssueId means no issue is priced, so nothing is logged.
    if (costsIssueId.isBlank()) return null
    val costsHealthIssue = healthIssues.firstOrNull { it.id == costsIssueId } ?: run {
        ErrorReporter.logError("Breed %s prices issue %s, which is not in its own issue list", breedId, costsIssueId)
        return null
    }

    // selectCost yields null only when costs is empty, and buildCostScenario then rejects it.
    val costScenario = costsHealthIssue.buildCostScenario(breedId, selectCost(marketId))
        ?: return null
    // issues was mapped one-to-one from healthIssues, so this finds the mapped copy of
    // costsHealthIssue.
    val healthIssue = issues.firstOrNull { it.id == costsHealthIssue.id } ?: return null

    return PriceComparisonIssue(issue = healthIssue, costScenario = costScenario)
}

// Prefers the cost of the given market, otherwise falls back to the last entry.
private fun BreedHealthIssueSetEntity.selectCost(marketId: String): BreedHealthIssueSetEntity.Cost? =
    costs.firstOrNull { marketId.isNotBlank() && it.market == marketId } ?: costs.lastOrNull()

private fun BreedHealthIssueSetEntity.HealthIssue.buildCostScenario(
    breedId: String,
    cost: BreedHealthIssueSetEntity.Cost?,
): PriceComparisonIssue.CostScenario? {
    val hasCaption = costScenarioLabel.isNotBlank()

    // Every part must be present: a caption with withInsurance 0.0, for example, fails here and
    // drops the comparison.
    if (hasCaption && cost != null && cost.currency.isNotBlank() && cost.withInsurance > 0.0 && cost.withoutInsurance > 0.0) {
        return PriceComparisonIssue.CostScenario(
            label = costScenarioLabel,
            withInsurance = cost.withInsurance,
            withoutInsurance = cost.withoutInsurance,
            currency = cost.currency,
        )
    }

    // Only a partly filled-in scenario is reported.
    if (hasCaption || cost != null) {
        ErrorReporter.logError("Incomplete cost scenario for issue %s of breed %s", name, breedId)
    }
    return null
}

private fun BreedHealthIssueSetEntity.HealthIssue.toHealthIssue() = BreedHealthIssue(
    id = id,
    name = name,
    frequencyLabel = frequencyLabel,
    prevalencePercentage = prevalencePercentage,
)
