/*
 * Immutable value pairing a video URL and image URL with an optional ratio.
 */
package app.dogo.com.dogo_android.model.goodexamples

data class VimeoVideoModel(
    val videoUrl: String,
    val imageUrl:String,
    val ratio: Double?
)
