package pb

/** The attributes of an anonymous user as the app hands them to the SDK entry. */
data class d_2(
    val firstName: String?,
    val lastName: String?,
    val birthday: String?,
    val gender: String?,
    val langCode: String?,
    val fields: List<e_2>?,
    val addresses: List<Address>?,
)
