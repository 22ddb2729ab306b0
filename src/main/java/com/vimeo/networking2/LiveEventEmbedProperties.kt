/*
 * Width, height and source URL of an embed; each is nullable and is null when its JSON key is
 * absent.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEventEmbedProperties(
        @Json(name = "width") val width: Long? = null,
        @Json(name = "height") val height: Long? = null,
        @Json(name = "source_url") val sourceUri: String? = null
)
