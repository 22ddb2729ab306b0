package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * A downloadable file of a video, in one resolution.
 */
data class DownloadableVideoFile(
    /**
     * The width of the video in pixels.
     */
    @Json(name = "width")
    val width: Int? = null,

    /**
     * The height of the video in pixels.
     */
    @Json(name = "height")
    val height: Int? = null,
)
