package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Embed settings of a video.
 */
@JsonClass(generateAdapter = true)
data class VideoEmbed(
        /**
         * Badge settings of the embedded player.
         */
        @Json(name = "badges")
        val badges: VideoBadges? = null,

        /**
         * Button settings of the embedded player.
         */
        @Json(name = "buttons")
        val buttons: EmbedButtons? = null,

        /**
         * The color of the embedded player controls.
         */
        @Json(name = "color")
        val color: String? = null,

        /**
         * The html for the player.
         */
        @Json(name = "html")
        val html: String? = null,

        /**
         * Whether the play bar is displayed in the embedded player.
         */
        @Json(name = "playBar")
        val playBar: Boolean? = null,

        /**
         * Whether the playback speed can be changed in the embedded player.
         */
        @Json(name = "speed")
        val speed: Boolean? = null,

        /**
         * Title settings of the embedded player.
         */
        @Json(name = "title")
        val title: EmbedTitle? = null,

        /**
         * The URI of the embed.
         */
        @Json(name = "uri")
        val uri: String? = null,

        /**
         * Whether the volume control is displayed.
         */
        @Json(name = "volume")
        val volume: Boolean? = null
)
