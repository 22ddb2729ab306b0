package app.dogo.com.dogo_android.repository.domain

/**
 * A breed from the breed list, or one the user typed in ([isCustom], with no id).
 */
data class DogBreed(
    val id: String?,
    val name: String,
    val isCustom: Boolean = false,
)
