/*
 * Immutable value type that groups an image URL with its id, seed and prompt id.
 */
package avatar

data class AvatarImageData(
    val id: String,
    val imageUrl: String,
    val seed: String,
    val promptId: String
)
