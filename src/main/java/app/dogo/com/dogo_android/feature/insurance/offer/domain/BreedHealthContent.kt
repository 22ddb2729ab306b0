/*
 * Bundles a breed health profile together with the breed's name.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

data class BreedHealthContent(
    val profile: BreedHealthProfile,
    val breedName: String,
)
