package pb

/**
 * A postal address in the user attributes sent to the CRM.
 */
data class Address(
    val region: String? = null,
    val town: String? = null,
    val address: String? = null,
    val postcode: String? = null,
)
