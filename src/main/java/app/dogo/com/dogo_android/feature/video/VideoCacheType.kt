package app.dogo.com.dogo_android.feature.video

/**
 * Defines the cache behavior for video playback
 */
enum class VideoCacheType {
    /**
     * Caching for trick videos (default)
     */
    TRICK,

    /**
     * Caching for article videos
     */
    ARTICLE,

    /**
     * No caching
     */
    NONE
}
