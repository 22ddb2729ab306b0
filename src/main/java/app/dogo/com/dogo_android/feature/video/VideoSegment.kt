/*
 * Holds one clip of a segmented video, bounded by start and end seconds.
 */
package app.dogo.com.dogo_android.feature.video

/**
 * A negative endTimeSeconds makes the clip run to the end of the source.
 */
data class VideoSegment(
    val startTimeSeconds: Long,
    val endTimeSeconds: Long,
    val description: String
)
