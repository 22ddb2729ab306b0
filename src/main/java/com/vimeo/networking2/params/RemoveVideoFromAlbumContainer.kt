/*
 * Wraps one video removal under a "video" JSON key, and can be built straight from a URI string.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveVideoFromAlbumContainer(@Json(name = "video") val video: RemoveVideoFromAlbum) {
    constructor(uri: String) : this(RemoveVideoFromAlbum(uri))
}
