package app.dogo.com.dogo_android.feature.video

import android.net.Uri

/**
 * Represents the source of a video to be played.
 */
sealed class VideoSource {
    /**
     * Every variant supplies these four flags, and their defaults differ by variant. For example,
     * Single shows controls by default while Sequential and Segmented do not.
     */
    abstract val autoPlay: Boolean
    abstract val loop: Boolean
    abstract val muted: Boolean
    abstract val showControls: Boolean

    /**
     * Single video source with a URL
     */
    data class SingleVideoSource(
        /**
         * The URL of the video to play
         */
        val url: String,

        /**
         * The type of cache to use for this video
         */
        val cacheType: VideoCacheType = VideoCacheType.TRICK,

        /**
         * Whether to start playing automatically when ready
         */
        override val autoPlay: Boolean = true,

        /**
         * Whether to loop the video when it ends
         */
        override val loop: Boolean = false,

        /**
         * Whether to start with audio muted
         */
        override val muted: Boolean = false,

        /**
         * Whether to show video controls
         */
        override val showControls: Boolean = true,

        /**
         * Optional cover image URL
         */
        val coverImageUrl: String? = null,

        /**
         * Callback for video playback progress
         */
        val onProgressUpdate: ((Float) -> Unit)? = null,

        /**
         * Callback when video playback completes
         */
        val onVideoComplete: (() -> Unit)? = null,

        /**
         * Optional callback that returns a fresh URL for the video
         */
        val refreshUrl: (suspend () -> String?)? = null
    ) : VideoSource()

    /**
     * Sequential video source that plays multiple videos one after another
     */
    data class SequentialVideoSource(
        /**
         * Videos to play one after another
         */
        val videos: List<SequentialVideo>,

        /**
         * The type of cache to use for this video
         */
        val cacheType: VideoCacheType = VideoCacheType.TRICK,

        /**
         * Whether to start playing automatically when ready
         */
        override val autoPlay: Boolean = true,

        /**
         * Whether to loop the video when it ends
         */
        override val loop: Boolean = false,

        /**
         * Whether to start with audio muted
         */
        override val muted: Boolean = false,

        /**
         * Whether to show video controls
         */
        override val showControls: Boolean = false,

        /**
         * Callback when video playback completes
         */
        val onVideoComplete: (() -> Unit)? = null,
    ) : VideoSource()

    /**
     * Nothing has a default here, so callers must set all four playback flags explicitly.
     */
    data class UserUploadedVideoSource(
        /**
         * The URI of the video to play
         */
        val uri: Uri,
        override val autoPlay: Boolean,
        override val loop: Boolean,
        override val muted: Boolean,
        override val showControls: Boolean
    ) : VideoSource()

    /**
     * This variant is the only one that loops by default.
     */
    data class SegmentedVideoSource(
        /**
         * The URL of the video to play
         */
        val url: String,

        val segments: List<VideoSegment>,

        /**
         * The type of cache to use for this video
         */
        val cacheType: VideoCacheType = VideoCacheType.TRICK,

        /**
         * Whether to start playing automatically when ready
         */
        override val autoPlay: Boolean = true,

        /**
         * Whether to loop the video when it ends
         */
        override val loop: Boolean = true,

        /**
         * Whether to start with audio muted
         */
        override val muted: Boolean = false,

        /**
         * Whether to show video controls
         */
        override val showControls: Boolean = false,

        /**
         * Optional cover image URL
         */
        val coverImageUrl: String? = null
    ) : VideoSource()

    /**
     * Equality is written by hand instead of using a data class. The protected constructor keeps
     * it from being built directly from outside.
     */
    class TrainingVideoSource protected constructor() : VideoSource(){
        // Assign every lateinit field before calling equals, hashCode or toString, or they throw
        // UninitializedPropertyAccessException.
        lateinit var url: String

        lateinit var cacheType: VideoCacheType

        var coverImageUrl: String? = null

        lateinit var stepMarkers: List<Long>

        override var autoPlay: Boolean = false

        override var loop: Boolean = false

        override var muted: Boolean = false

        override var showControls: Boolean = false

        var onProgressUpdate: ((Float) -> Unit)? = null

        // Every field is compared, including the progress callback. Lambdas compare by instance,
        // so two sources built with separately created callbacks are unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrainingVideoSource) return false
            if (url != other.url) return false
            if (cacheType != other.cacheType) return false
            if (coverImageUrl != other.coverImageUrl) return false
            if (stepMarkers != other.stepMarkers) return false
            if (autoPlay != other.autoPlay) return false
            if (loop != other.loop) return false
            if (muted != other.muted) return false
            if (showControls != other.showControls) return false
            if (onProgressUpdate != other.onProgressUpdate) return false
            return true
        }

        // This uses the same fields as equals with a 31 multiplier. A null cover URL or callback
        // adds 0, so adding a field here also needs a matching check in equals.
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = result * 31 + cacheType.hashCode()
            result = result * 31 + (coverImageUrl?.hashCode() ?: 0)
            result = result * 31 + stepMarkers.hashCode()
            result = result * 31 + autoPlay.hashCode()
            result = result * 31 + loop.hashCode()
            result = result * 31 + muted.hashCode()
            result = result * 31 + showControls.hashCode()
            result = result * 31 + (onProgressUpdate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Training(url=" + url + ", cacheType=" + cacheType + ", coverImageUrl=" + coverImageUrl +
                ", stepMarkers=" + stepMarkers + ", autoPlay=" + autoPlay + ", loop=" + loop + ", muted=" + muted +
                ", showControls=" + showControls + ", onProgressUpdate=" + onProgressUpdate + ")"
    }

    /**
     * As with Training, the lateinit videos list must be set before any equality check, hashing or
     * printing.
     */
    class ShowcaseVideoSource protected constructor() : VideoSource() {
        lateinit var videos: List<ShowcaseVideo>

        override var autoPlay: Boolean = false

        override var loop: Boolean = false

        override var muted: Boolean = false

        override var showControls: Boolean = false

        /**
         * All five fields take part in equality, so keep this list matching hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowcaseVideoSource) return false
            if (videos != other.videos) return false
            if (autoPlay != other.autoPlay) return false
            if (loop != other.loop) return false
            if (muted != other.muted) return false
            return showControls == other.showControls
        }

        override fun hashCode(): Int {
            var result = videos.hashCode()
            result = result * 31 + autoPlay.hashCode()
            result = result * 31 + loop.hashCode()
            result = result * 31 + muted.hashCode()
            result = result * 31 + showControls.hashCode()
            return result
        }

        override fun toString(): String =
            "Showcase(videos=" + videos + ", autoPlay=" + autoPlay + ", loop=" + loop + ", muted=" + muted +
                ", showControls=" + showControls + ")"
    }
}
