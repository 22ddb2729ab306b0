package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The favored attribution for the video.

 * @param name string the name of the credit.
 * @param role string the role of the credit.
 * @param uri string the user/video that has been credited.
 * @param user object the user that has been credited.
 * @param video object the video that has been credited.
 */
@JsonClass(generateAdapter = true)
public data class Credit(
    @Json(name = "name") val name: String? = null,
    @Json(name = "role") val role: String? = null,
    @Json(name = "uri") val uri: String? = null,
    @Json(name = "user") val user: User? = null,
    @Json(name = "video") val video: Video? = null
)
