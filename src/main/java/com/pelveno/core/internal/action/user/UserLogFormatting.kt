/*
 * Formats user data for logs by pairing each field name with its value and handing the pairs to
 * LogSanitizer.presentKeys.
 */
package com.pelveno.core.internal.action.user

import com.pelveno.core.internal.log.LogSanitizer
import pb.UserAttributesAnonymous
import pb.UserPayload

/**
 * A null payload passes null for all four keys.
 */
fun UserPayload?.userLogString(): String = LogSanitizer.presentKeys(
    "userAttributes" to this?.userAttributes,
    "subscriptionKeys" to this?.subscriptionKeys,
    "groupNamesInclude" to this?.groupNamesInclude,
    "groupNamesExclude" to this?.groupNamesExclude
)

fun UserAttributesAnonymous.userProfileLogString(): String = LogSanitizer.presentKeys(
    "firstName" to firstName,
    "lastName" to lastName,
    "languageCode" to languageCode,
    "timeZone" to timeZone,
    // The address value itself is never written to the log
    "address" to address.let { null },
    "fields" to fields,
    "marketId" to marketId
)
