package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links to the pages of a paged list; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Paging(
    @Json(name = "next") val next: String? = null,
    @Json(name = "previous") val previous: String? = null,
    @Json(name = "first") val first: String? = null,
    @Json(name = "last") val last: String? = null
)
