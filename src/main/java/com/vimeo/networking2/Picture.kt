package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * A picture in one size.
 */
data class Picture(
    /**
     * The width of the picture in pixels.
     */
    @Json(name = "width")
    val width: Int? = null,

    /**
     * The URL of the picture.
     */
    @Json(name = "link")
    val link: String? = null,
)
