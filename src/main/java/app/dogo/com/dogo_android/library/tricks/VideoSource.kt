/*
 * Declares a suspending lookup that turns a localised video id into VideoData holding two URLs and
 * an optional ratio.
 */
package app.dogo.com.dogo_android.library.tricks

/**
 * Interface for fetching video data.
 */
interface VideoSource {
    suspend fun fetchVideoData(localisedVideoId: Long): VideoData

    fun clearCache()

    /**
     * ratio is nullable, so callers must handle VideoData without one.
     */
    data class VideoData(
        val videoUrl: String,
        val imageUrl: String,
        val ratio: Double?
    )

    data class PropertyBundle(val trickId: String)
}
