package app.dogo.com.dogo_android.repository.domain

/**
 * The parents of one dog, with what the user may do about them.
 */
data class DogParentUIState(
    val parents: List<DogParent>,
    val hasSubscription: Boolean,
    val isDogParentFeatureEnabled: Boolean,
) {
    data class DogParent(
        val id: String,
        val name: String,
        val isCreator: Boolean,
        val isYou: Boolean,
    )
}
