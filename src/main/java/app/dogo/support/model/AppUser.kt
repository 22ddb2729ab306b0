package app.dogo.support.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A row of the support backend's app_users table: the customer a conversation belongs to.
 */
@Serializable
data class AppUser(
    val id: String,
    val name: String = "",
    @SerialName("created_at") val createdAt: String = "",
) {
    /** The name shown in the chat header and persona picker; the id when no name is set. */
    val displayName: String get() = name.ifBlank { id }
}
