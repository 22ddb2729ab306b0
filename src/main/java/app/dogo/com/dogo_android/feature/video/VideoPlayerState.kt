/*
 * Models video player states as a closed set. Ready, playing and paused carry the ExoPlayer, while
 * an error carries its cause and a retry count that defaults to zero.
 */
package app.dogo.com.dogo_android.feature.video

import androidx.media3.exoplayer.ExoPlayer

sealed class VideoPlayerState {
    data object Idle : VideoPlayerState()
    data object Loading : VideoPlayerState()
    data class Ready(val player: ExoPlayer) : VideoPlayerState()
    data class Playing(val player: ExoPlayer) : VideoPlayerState()
    data class Paused(val player: ExoPlayer) : VideoPlayerState()
    data class Error(val throwable: Throwable, val retryCount: Int = 0) : VideoPlayerState()
}
