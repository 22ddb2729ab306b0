package com.vimeo.networking2

import com.squareup.moshi.Json

/**
 * A video as the video host returns it, with the fields the app requests ("play,pictures,download").
 */
data class Video(
    /**
     * The playback links of the video.
     */
    @Json(name = "play")
    val play: Play? = null,

    /**
     * The thumbnails of the video in several sizes.
     */
    @Json(name = "pictures")
    val pictures: PictureCollection? = null,

    /**
     * The downloadable files of the video.
     */
    @Json(name = "download")
    val download: List<DownloadableVideoFile>? = null,
)
