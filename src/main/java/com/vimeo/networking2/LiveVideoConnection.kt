/*
 * Describes a live video connection: a list of option strings, a URI and a status, all optional.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveVideoConnection(
        @Json(name = "options")
        val options: List<String>? = null,
        @Json(name = "uri")
        val uri: String? = null,
        @Json(name = "status")
        val status: String? = null
)
