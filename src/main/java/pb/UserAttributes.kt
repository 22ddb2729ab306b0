/*
 * Carries a user's contact details, names, language, time zone, address, custom fields and market
 * id; every field defaults to null.
 */
package pb

data class UserAttributes(
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val languageCode: String? = null,
    val timeZone: String? = null,
    val address: Address? = null,
    val fields: List<UserCustomField>? = null,
    val marketId: String? = null,
)
