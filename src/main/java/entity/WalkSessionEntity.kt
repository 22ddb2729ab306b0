package entity

/**
 * The walk in progress of a user: the walked dogs and the notes written so far.
 */
data class WalkSessionEntity(
    val dogIds: List<String>,
    val userId: String,
    val notes: String,
)
