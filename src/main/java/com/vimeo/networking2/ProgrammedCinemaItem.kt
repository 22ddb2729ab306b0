/*
 * Holds one programmed cinema entry mapped from JSON by Moshi; every property is nullable and
 * defaults to null.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "type" fills rawType and "content" fills videoList.
 */
@JsonClass(generateAdapter = true)
data class ProgrammedCinemaItem (

    @Json(name = "category")
    val category: Category? = null,

    @Json(name = "channel")
    val channel: Channel? = null,

    @Json(name = "metadata")
    val metadata: MetadataConnections<CinemaConnections>? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "type")
    val rawType: String? = null,

    @Json(name = "uri")
    val uri: String? = null,

    @Json(name = "content")
    val videoList: List<Video>? = null
)
