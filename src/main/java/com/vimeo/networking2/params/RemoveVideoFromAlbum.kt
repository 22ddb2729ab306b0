package com.vimeo.networking2.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The video, by its URI, to take out of an album.
 */
@JsonClass(generateAdapter = true)
data class RemoveVideoFromAlbum(@Json(name = "uri") val uri: String)
