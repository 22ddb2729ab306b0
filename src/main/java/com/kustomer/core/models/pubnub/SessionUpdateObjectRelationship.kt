/*
 * Holds the customer relationship before and after a change; either side may be null.
 */
package com.kustomer.core.models.pubnub

import com.kustomer.core.models.KusObjectRelationship
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionUpdateObjectRelationship(
    val after: KusObjectRelationship?,
    val before: KusObjectRelationship?
)
