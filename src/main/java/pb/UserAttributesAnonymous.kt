/*
 * Holds the attributes of a user without a phone or email, and can convert them into the full
 * attribute type.
 */
package pb

data class UserAttributesAnonymous(
    val firstName: String? = null,
    val lastName: String? = null,
    val languageCode: String? = null,
    val timeZone: String? = null,
    val address: Address? = null,
    val fields: List<UserCustomField>? = null,
    val marketId: String? = null,
) {
    /**
     * Phone and email stay null in the result, and the result gets the same fields list object,
     * not a copy.
     */
    fun toUserAttributes() =
        UserAttributes(
            firstName = firstName,
            lastName = lastName,
            languageCode = languageCode,
            timeZone = timeZone,
            fields = fields,
            marketId = marketId,
        )
}
