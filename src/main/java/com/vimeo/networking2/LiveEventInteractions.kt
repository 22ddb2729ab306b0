/*
 * Three optional interactions, activate, delete and edit, read from the JSON keys of the same
 * names; each is null when its key is missing.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEventInteractions(
        @Json(name = "activate") val activate: BasicInteraction? = null,
        @Json(name = "delete") val delete: BasicInteraction? = null,
        @Json(name = "edit") val edit: BasicInteraction? = null
)
