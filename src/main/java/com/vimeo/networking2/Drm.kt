package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Captures the file containing DRM licensing and relevant metadata.
 *
 * @property widevine The Widevine DRM file.
 */
@JsonClass(generateAdapter = true)
data class Drm(
    @Json(name = "widevine")
    val widevine: DashVideoFile? = null
)
