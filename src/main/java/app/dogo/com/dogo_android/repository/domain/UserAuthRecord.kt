/*
 * Immutable record of one authenticated user's identity and email-verification state.
 */
package app.dogo.com.dogo_android.repository.domain

data class UserAuthRecord(
    val providerId: String,
    val userId: String,
    val email: String?,
    val displayName: String?,
    val isEmailConfirmed: Boolean
)
