/*
 * Carries a breed's display name, illustration URL and health conditions with frequency labels for
 * display.
 */
package insurance.viewdata

data class BreedHealthConditionsViewData(
    val breedDisplayName: String,
    val illustrationUrl: String,
    val conditions: List<Condition>,
) {
    data class Condition(
        val id: String,
        val name: String,
        val frequencyLabel: String,
    )
}
