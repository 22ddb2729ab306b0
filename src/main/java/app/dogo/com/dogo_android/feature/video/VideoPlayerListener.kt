/*
 * Playback event callbacks with empty default bodies, so implementers override only the events
 * they need.
 */
package app.dogo.com.dogo_android.feature.video

interface VideoPlayerListener {
    fun onVideoStop() {}
    fun onVideoError(error: Throwable) {}
    fun onVideoProgress(progress: Float) {}
    fun onVideoComplete() {}
    fun onVideoPause() {}
    fun onVideoPlay() {}
}
