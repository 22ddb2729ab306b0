package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * A playable file or stream of a video.
 */
data class VideoFile(
    /**
     * The URL of the file or stream.
     */
    @Json(name = "link")
    val link: String? = null,
)
