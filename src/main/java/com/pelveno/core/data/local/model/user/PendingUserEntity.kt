package com.pelveno.core.data.local.model.user

import model.TriState
import pb.UserCustomField

/** A user's attributes as the SDK keeps them until the backend has them. */
data class UserProfile(
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val languageCode: String? = null,
    val timeZone: String? = null,
    val address: Address? = null,
    val fields: List<UserCustomField>? = null,
    val marketId: String? = null,
) {
    data class Address(
        val region: String? = null,
        val town: String? = null,
        val address: String? = null,
        val postcode: String? = null,
    ) {
        /** The address on one line, for in-app personalisation. */
        val text: String get() = listOfNotNull(address, town, region, postcode).filter { it.isNotBlank() }.joinToString(", ")
    }
}

/**
 * One stored write of the user: the device it belongs to ([id]), the external user id, when it was
 * written, whether the backend has it, and the attributes.
 */
data class PendingUserEntity(
    val rowId: Long? = null,
    val id: String,
    val externalId: String?,
    val timestamp: Long,
    val synced: TriState = TriState.FALSE,
    val profile: UserProfile? = null,
    val subscriptionKeys: List<String>? = null,
    val groupNamesInclude: List<String>? = null,
    val groupNamesExclude: List<String>? = null,
) {
    val syncState: TriState get() = synced
}
