/*
 * Holds one video's URL with an optional description and nullable cover image.
 */
package app.dogo.com.dogo_android.feature.video

data class SequentialVideo(
    val url: String,
    val description: String= "",
    val coverImageUrl: String?= null,
)
