/*
 * Holds the optional connections of a live event; each property is read from the snake_case JSON
 * key in its @Json annotation and stays null when that key is absent.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveEventConnections(
    @Json(name = "live_video")
    val liveVideo: LiveVideoConnection? = null,
    @Json(name = "pictures")
    val pictures: DefaultConnection? = null,
    @Json(name = "pre_live_video")
    val preLiveVideo: LiveVideoConnection? = null,
    @Json(name = "team_member")
    val teamMembers: DefaultConnection? = null,
    @Json(name = "videos")
    val videos: BasicConnection? = null
)
