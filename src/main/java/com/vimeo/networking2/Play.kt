package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * The playback links of a video.
 */
data class Play(
    /**
     * The HLS stream of the video.
     */
    @Json(name = "hls")
    val hls: VideoFile? = null,
)
