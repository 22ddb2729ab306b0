/*
 * Wires an ExoPlayer to the cover video layout. bind attaches the player, marks the step start
 * times on the time bar and shows the cover and the spinner. It then adds a player listener and
 * click handlers that drive them. The listener hides the spinner and shows the duration once the
 * player is ready. It also hides the cover when playback starts and reports play and the end of
 * the video to the callback.
 */
package binding

import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.dogo.com.dogo_android.library.tricks.TrickVideoListener
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.databinding.DogoExoPlayerCoverBinding

/**
 * Binds a player to the cover video layout (dogo_exo_player_cover): the cover with the title and
 * the video's length shows until playback starts; the step start times are marked on the time bar.
 */
object CoverBinder {
    @OptIn(UnstableApi::class)
    fun bind(
        binding: DogoExoPlayerCoverBinding,
        data: VideoPlayerData,
        exoPlayer: ExoPlayer,
        callback: TrickVideoListener,
        showControls: Boolean,
    ) {
        binding.playerView.player = exoPlayer
        binding.playerView.useController = showControls
        // Step starts are shown as ad group markers. The all-false array marks each one as not yet
        // played, and both arrays have one entry per step.
        binding.playerView.setExtraAdGroupMarkers(
            data.videoStepStartMs.toLongArray(),
            BooleanArray(data.videoStepStartMs.size),
        )
        data.videoCoverTitleRes?.let { binding.titleView.setText(it) }
        binding.previewContainer.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE

        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        binding.progressBar.visibility = View.GONE
                        binding.timeView.text = Utilities.formatDuration(exoPlayer.duration)
                    }
                    // A finished video moves on to the next step through the callback.
                    Player.STATE_ENDED -> callback.onNextStep()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    binding.previewContainer.visibility = View.GONE
                    callback.onVideoPlay()
                }
            }
        })

        val start = View.OnClickListener {
            binding.previewContainer.visibility = View.GONE
            exoPlayer.play()
        }
        binding.playButton.setOnClickListener(start)
        binding.previewContainer.setOnClickListener(start)
    }
}
