/*
 * Holds one breed's health issues and costs for a locale, with locale_breedId derived like the
 * breed entity's unless passed in; all nested fields default, so sparse data still builds.
 */
package app.dogo.android.persistencedb.room.entity

data class BreedHealthIssueSetEntity(
    val breedId: String,
    val locale: String,
    val updatedAt: Long,
    val onboardingImageUrl: String = "",
    val healthIssues: List<HealthIssue>,
    val costs: List<Cost> = emptyList(),
    val costsIssueId: String = "",
    val locale_breedId: String = "${locale}_$breedId",
) {
    data class HealthIssue(
        val id: String = "",
        val name: String = "",
        val frequencyLabel: String = "",
        val prevalencePercentage: Double = 0.0,
        val costScenarioLabel: String = "",
    )

    /**
     * One market's costs in its currency, with and without insurance; both amounts default to
     * zero.
     */
    data class Cost(
        val market: String = "",
        val currency: String = "",
        val withInsurance: Double = 0.0,
        val withoutInsurance: Double = 0.0,
    )
}
