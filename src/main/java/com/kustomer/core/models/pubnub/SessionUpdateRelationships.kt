/*
 * Holds the optional customer relationship change within a session update.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionUpdateRelationships(
    val customer: SessionUpdateObjectRelationship?
)
