/*
 * Holds a user profile update for the backend, where null means "leave unchanged". createAccModel
 * stacks a newer pending update on an older one, so several local edits collapse into one model.
 * createDiffModel then strips from that model whatever already matches the last synced copy,
 * leaving only real changes to send. deviceId and externalUserId are copied into every result, and
 * custom fields are handled apart from the scalar fields in both directions.
 */
package com.pelveno.core.data.remote.model.user

import pb.Address
import pb.UserCustomField

/** A user as the backend takes it; a null field is one not to change. */
data class UserRemote(
    val deviceId: String,
    val externalUserId: String?,
    val phone: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val languageCode: String? = null,
    val timeZone: String? = null,
    val address: Address? = null,
    val fields: List<UserCustomField>? = null,
    val marketId: String? = null,
    val subscriptionKeys: List<String>? = null,
    val groupNamesInclude: List<String>? = null,
    val groupNamesExclude: List<String>? = null,
) {
    /** This user over [older]: each field this one sets wins; custom fields merge by key. */
    fun createAccModel(older: UserRemote): UserRemote = UserRemote(
        deviceId = deviceId,
        externalUserId = externalUserId ?: older.externalUserId,
        phone = phone ?: older.phone,
        email = email ?: older.email,
        firstName = firstName ?: older.firstName,
        lastName = lastName ?: older.lastName,
        languageCode = languageCode ?: older.languageCode,
        timeZone = timeZone ?: older.timeZone,
        address = address ?: older.address,
        fields = mergeFields(older.fields, fields),
        marketId = marketId ?: older.marketId,
        subscriptionKeys = subscriptionKeys ?: older.subscriptionKeys,
        groupNamesInclude = groupNamesInclude ?: older.groupNamesInclude,
        groupNamesExclude = groupNamesExclude ?: older.groupNamesExclude,
    )

    /** Only what this user changes against [synced]; null when nothing changes. */
    fun createDiffModel(synced: UserRemote): UserRemote? {
        // A custom field counts as changed unless an equal field (compared whole, with ==) is in
        // synced. Changing only the value under an existing key therefore counts as a change. A
        // null synced list keeps every field, and a null list here stays null.
        val changedFields = fields?.filter { field -> synced.fields?.none { it == field } ?: true }
        // Each optional field survives only when it differs from synced. A field that is null here
        // stays null either way, so clearing a value is never reported as a change.
        val diff = UserRemote(
            deviceId = deviceId,
            externalUserId = externalUserId,
            phone = phone.takeIf { it != synced.phone },
            email = email.takeIf { it != synced.email },
            firstName = firstName.takeIf { it != synced.firstName },
            lastName = lastName.takeIf { it != synced.lastName },
            languageCode = languageCode.takeIf { it != synced.languageCode },
            timeZone = timeZone.takeIf { it != synced.timeZone },
            address = address.takeIf { it != synced.address },
            fields = changedFields?.takeIf { it.isNotEmpty() },
            marketId = marketId.takeIf { it != synced.marketId },
            subscriptionKeys = subscriptionKeys.takeIf { it != synced.subscriptionKeys },
            groupNamesInclude = groupNamesInclude.takeIf { it != synced.groupNamesInclude },
            groupNamesExclude = groupNamesExclude.takeIf { it != synced.groupNamesExclude },
        )
        // The reference model has only the two ids, with every other field at its null default, so
        // data class equality holds exactly when no optional field survived. Example: if only
        // phone differs, the diff carries phone and is returned.
        return diff.takeIf { it != UserRemote(deviceId, externalUserId) }
    }

    /**
     * If either list is null, the other is returned as it is. Otherwise each older field whose key
     * the newer list also has is dropped, and the newer list is appended. Example: older [a=1,
     * b=2] with newer [b=3] gives [a=1, b=3].
     */
    private fun mergeFields(older: List<UserCustomField>?, newer: List<UserCustomField>?): List<UserCustomField>? {
        if (older == null) return newer
        if (newer == null) return older
        val keys = newer.map { it.key }.toSet()
        return older.filter { it.key !in keys } + newer
    }
}
