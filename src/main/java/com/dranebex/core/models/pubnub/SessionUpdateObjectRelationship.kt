package com.dranebex.core.models.pubnub

import com.dranebex.core.models.KusObjectRelationship
import com.squareup.moshi.JsonClass

/**
 * Both sides are nullable, so a missing or null key leaves that side null.
 */
@JsonClass(generateAdapter = true)
data class SessionUpdateObjectRelationship(
    val after: KusObjectRelationship?,
    val before: KusObjectRelationship?
)
