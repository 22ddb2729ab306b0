package compression

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

/**
 * How a video is compressed, and the names of the output files (one per input, in order).
 */
data class CompressionConfig(
    val quality: VideoQuality,
    val isMinBitrateCheckEnabled: Boolean,
    val videoBitrateInMbps: Int,
    val disableAudio: Boolean,
    val keepOriginalResolution: Boolean,
    val names: List<String>,
)
