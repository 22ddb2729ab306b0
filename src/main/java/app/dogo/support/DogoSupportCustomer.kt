/*
 * Holds a customer's profile and dog details, where only email, dogName and dogBreed may be null.
 */
package app.dogo.support

data class DogoSupportCustomer(
    val externalId: String,
    val name: String,
    val email: String?,
    val language: String,
    val platform: String,
    val premium: Boolean,
    val dogName: String?,
    val dogBreed: String?,
)
