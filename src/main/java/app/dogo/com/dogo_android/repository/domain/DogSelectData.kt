package app.dogo.com.dogo_android.repository.domain

/**
 * The user's dogs as the dog select list shows them, and the position of the current dog.
 */
data class DogSelectData(
    val dogList: List<DogProfile>,
    val currentDogPosition: Int,
)
