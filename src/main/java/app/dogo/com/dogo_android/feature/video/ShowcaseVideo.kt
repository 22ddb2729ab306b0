/*
 * Describes a showcase video by its URL, preview image URL and nullable ratio.
 */
package app.dogo.com.dogo_android.feature.video

data class ShowcaseVideo(
    val url: String,
    val imageUrl: String,
    val ratio: Double?
)
