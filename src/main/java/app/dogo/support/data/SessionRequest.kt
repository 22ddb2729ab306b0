/*
 * Serializable pairing of an id token with the SessionCustomer profile it accompanies.
 */
package app.dogo.support.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionRequest(
    val idToken: String,
    val customer: SessionCustomer,
)
