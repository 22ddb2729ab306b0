/*
 * Holds a video address, an optional cover title resource and step start offsets, which default to
 * none.
 */
package app.dogo.com.dogo_android.library.tricks

data class VideoPlayerData(
    val videoUrl: String,
    val videoCoverTitleRes: Int?,
    val videoStepStartMs: List<Long> = emptyList(),
)
