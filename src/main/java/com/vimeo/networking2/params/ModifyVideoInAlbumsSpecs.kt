package com.vimeo.networking2.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object to remove or add the video to the specified albums.
 *
 * @property [removeVideoSet] Set of [RemoveVideoFromAlbum]
 * @property [addVideoSet] Set of [AddVideoToAlbum]
 */
@JsonClass(generateAdapter = true)
data class ModifyVideoInAlbumsSpecs(
    @Json(name = "remove") val removeVideoSet: Set<RemoveVideoFromAlbum>? = null,
    @Json(name = "add") val addVideoSet: Set<AddVideoToAlbum>? = null
)
