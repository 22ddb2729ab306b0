/*
 * Holds a live stream count limit and how many remain, both nullable and defaulting to null.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStreamsQuota(
        @Json(name = "maximum")
        val maximum: Int? = null,
        @Json(name = "remaining")
        val remaining: Int? = null
)
