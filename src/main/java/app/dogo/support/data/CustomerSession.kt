/*
 * Serializable holder of an access token, its expiry value and the associated AppUser.
 */
package app.dogo.support.data

import app.dogo.support.model.AppUser
import kotlinx.serialization.Serializable

@Serializable
data class CustomerSession(
    val accessToken: String,
    val expiresIn: Long,
    val user: AppUser,
)
