/*
 * Describes one breed's health issues and rejects a profile with no issues.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

data class BreedHealthProfile(
    val breedId: String,
    val healthIssues: List<BreedHealthIssue>,
    val priceComparisonIssue: PriceComparisonIssue?,
    val onboardingImageUrl: String,
) {

    init {
        // A violation throws IllegalArgumentException at construction.
        require(healthIssues.isNotEmpty()) {
            "A health profile for $breedId carries no issues"
        }
    }
}
