package compression

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

/** How the video compressor encodes: quality, bitrate and audio settings, and the output file names. */
data class CompressionConfig(
    val quality: VideoQuality,
    val checkMinBitrate: Boolean,
    val bitrateMbps: Int?,
    val disableAudio: Boolean,
    val keepResolution: Boolean,
    val names: List<String>,
)
