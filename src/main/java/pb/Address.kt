package pb

/** A user's postal address; the SDK passes it through without reading it. */
data class Address(
    val region: String? = null,
    val town: String? = null,
    val address: String? = null,
    val postcode: String? = null,
)
