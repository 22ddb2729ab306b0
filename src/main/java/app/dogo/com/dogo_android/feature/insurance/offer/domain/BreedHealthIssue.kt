/*
 * Holds one health issue of a breed, with its frequency label and prevalence percentage.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

data class BreedHealthIssue(
    val id: String,
    val name: String,
    val frequencyLabel: String,
    val prevalencePercentage: Double,
)
