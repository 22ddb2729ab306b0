/*
 * Serializable customer profile in which email, dog name and dog breed may be null and all other
 * fields are required.
 */
package app.dogo.support.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionCustomer(
    val name: String,
    val email: String?,
    val language: String,
    val platform: String,
    val premium: Boolean,
    val dogName: String?,
    val dogBreed: String?,
)
