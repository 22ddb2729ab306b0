package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * One picture in several sizes.
 */
data class PictureCollection(
    /**
     * The sizes of the picture.
     */
    @Json(name = "sizes")
    val sizes: List<Picture>? = null,
)
