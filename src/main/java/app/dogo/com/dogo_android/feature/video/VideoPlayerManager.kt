package app.dogo.com.dogo_android.feature.video

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.MediaSource
import app.dogo.com.dogo_android.feature.video.VideoSource.SegmentedVideoSource
import app.dogo.com.dogo_android.feature.video.VideoSource.SequentialVideoSource
import app.dogo.com.dogo_android.feature.video.VideoSource.ShowcaseVideoSource
import app.dogo.com.dogo_android.feature.video.VideoSource.SingleVideoSource
import app.dogo.com.dogo_android.feature.video.VideoSource.TrainingVideoSource
import app.dogo.com.dogo_android.feature.video.VideoSource.UserUploadedVideoSource
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.VideoMediaSources
import logging.ErrorReporter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Manages ExoPlayer instance and its configuration based on the VideoSource type.
 * Handles player creation, media source setup, and playback state management.
 */
class VideoPlayerManager(
    private val context: Context,
    private val config: VideoSource,
    private val callbacks: VideoPlayerListener,
    private val scope: CoroutineScope
) {
    private var player: ExoPlayer? = null
    private var segmentIndex = 0
    private var progressJob: Job? = null
    private var retryCount = 0
    private val maxRetries = 3
    /** Refreshed URL from server when the original has expired (403/410) */
    private var refreshedUrl: String? = null

    // Player listener for state changes
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    callbacks.onVideoStop()
                    if (config.autoPlay) {
                        // READY is reached again after every re-prepare (segment change or retry),
                        // so autoPlay restarts playback each time.
                        player?.play()
                    }
                }
                Player.STATE_ENDED -> handleCompletion()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            handleError(error)
        }
        
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                callbacks.onVideoPlay()
                startProgressTracking()
            } else {
                stopProgressTracking()
                // Pause is reported only for a ready player whose playWhenReady is off. Stops
                // caused by buffering or by the end of media are not reported.
                if (player?.playbackState == Player.STATE_READY && player?.playWhenReady == false) {
                    callbacks.onVideoPause()
                }
            }
        }
    }

    private fun applyVolume(volume: Float) {
        // Volume is clamped to the player's 0..1 range.
        player?.volume = volume.coerceIn(0f, 1f)
    }
    
    /**
     * Create and configure the ExoPlayer instance.
     */
    fun createPlayer(): ExoPlayer {
        // Any previous player is released first, and segmentIndex, retryCount and refreshedUrl are
        // reset, so a new player always starts at the first item.
        release()

        val mediaSourceFactory = VideoMediaSources.createRenderersFactory(context)

        return ExoPlayer.Builder(context, mediaSourceFactory)
            .setLoadControl(createLoadControl())
            .build()
            .apply {
                addListener(playerListener)
                // With REPEAT_MODE_ONE the player never reaches STATE_ENDED, so handleCompletion
                // does not run for looping sources.
                repeatMode = if (config.loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                playWhenReady = config.autoPlay
                volume = if (config.muted) 0f else 1f

                // Set up media source based on config type
                prepareSource(this)

                // The field is assigned only after prepareSource, which is why prepareSource takes
                // the player as a parameter instead of reading the field.
                player = this
            }
    }
    
    /**
     * Prepare media source based on the concrete config type.
     */
    private fun prepareSource(player: ExoPlayer) {
        // A ShowcaseVideoSource throws IllegalStateException here, so creating a player for it
        // fails.
        when (val c = config) {
            is TrainingVideoSource -> prepareDirectUrl(player, c)
            is SingleVideoSource -> prepareSingleUrl(player, c)
            is UserUploadedVideoSource -> prepareUri(player, c)
            is SegmentedVideoSource -> prepareSegment(player, c)
            is SequentialVideoSource -> preparePlaylist(player, c)
            is ShowcaseVideoSource -> error("Showcase config should not use VideoPlayerManager directly")
        }
    }
    
    /**
     * Prepare a single URL source.
     * Uses refreshedUrl if a previous fetch was invalidated (e.g. 403/410).
     */
    private fun prepareSingleUrl(player: ExoPlayer, c: SingleVideoSource) {
        // Once set, refreshedUrl overrides c.url for every later prepare, including segment
        // reloads and retries, until release() clears it.
        val effectiveUrl = refreshedUrl ?: c.url
        player.setMediaSource(createSource(effectiveUrl))
        player.prepare()
    }

    /** Prepare a direct URL source (training videos). */
    private fun prepareDirectUrl(player: ExoPlayer, c: TrainingVideoSource) {
        player.setMediaSource(createSource(c.url))
        player.prepare()
    }

    /**
     * The item goes straight to the player's media source factory instead of
     * VideoMediaSources.createSource, so controlMode is not used.
     */
    private fun prepareUri(player: ExoPlayer, c: UserUploadedVideoSource) {
        player.setMediaItem(MediaItem.fromUri(c.uri))
        player.prepare()
    }

    /**
     * Prepare a segmented source (starting from current segment index).
     */
    private fun prepareSegment(player: ExoPlayer, c: SegmentedVideoSource) {
        if (c.segments.isEmpty()) {
            callbacks.onVideoError(IllegalStateException("No segments provided"))
            return
        }
        // segmentIndex stays within bounds only through selectItem and advanceToNextSegment, and
        // release() resets it to 0.
        val segment = c.segments[segmentIndex]
        player.setMediaSource(createClippedSource(c.url, segment.startTimeSeconds, segment.endTimeSeconds))
        player.prepare()
    }
    
    /**
     * Prepare a sequential playlist (starting from current index).
     */
    private fun preparePlaylist(player: ExoPlayer, c: SequentialVideoSource) {
        if (c.videos.isEmpty()) {
            callbacks.onVideoError(IllegalStateException("No videos provided"))
            return
        }
        // The same segmentIndex is shared with segmented sources and indexes videos here.
        val item = c.videos[segmentIndex]
        player.setMediaSource(createSource(item.url))
        player.prepare()
    }

    /**
     * Whether the config has a progress callback that needs progress updates.
     */
    private fun hasAlternateSource(): Boolean {
        return when (val c = config) {
            is SingleVideoSource -> c.onProgressUpdate != null
            is TrainingVideoSource -> c.onProgressUpdate != null
            else -> false
        }
    }

    /**
     * Notify listeners of progress updates.
     * Called from player listener callbacks.
     */
    private fun startProgressTracking() {
        // No polling loop runs unless the source has an onProgressUpdate, so
        // callbacks.onVideoProgress is not called for other sources either.
        if (!hasAlternateSource()) return
        // Cancelling the previous job keeps at most one polling loop running.
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                player?.let { p ->
                    if (p.duration > 0) {
                        // Progress is a fraction, for example 30_000 ms of 120_000 ms gives 0.25.
                        val progress = p.currentPosition.toFloat() / p.duration
                        callbacks.onVideoProgress(progress)
                        when (val c = config) {
                            is SingleVideoSource -> c.onProgressUpdate?.invoke(progress)
                            is TrainingVideoSource -> c.onProgressUpdate?.invoke(progress)
                            else -> {}
                        }
                    }
                }
                // Polling every 100 ms gives about ten updates per second while playing.
                delay(100)
            }
        }
    }
    
    /**
     * Stop progress tracking.
     */
    private fun stopProgressTracking() {
        progressJob?.cancel()
        progressJob = null
    }
    
    /**
     * Select a specific item (segment) in a segmented video.
     * Returns true if the selection was successful.
     */
    fun selectItem(index: Int): Boolean {
        // Non-playlist sources are rejected. Selecting the current index returns true without
        // reloading the source.
        if (index < 0 || index >= getItemCount() || (config !is SegmentedVideoSource && config !is SequentialVideoSource)) return false
        if (segmentIndex == index) return true
        segmentIndex = index
        player?.let { prepareSource(it) }
        return true
    }
    
    /**
     * Advance to the next segment in a segmented video.
     * Returns true if there was a next segment.
     */
    fun advanceToNextSegment(): Boolean {
        val max = getItemCount()
        // Advancing stops at the last item (max - 1). An empty list gives max 0, so it never
        // advances.
        if ((config is SegmentedVideoSource || config is SequentialVideoSource) && segmentIndex < max - 1) {
            segmentIndex++
            player?.let { prepareSource(it) }
            return true
        }
        return false
    }
    
    /**
     * Total number of items (segments, sequential videos, or showcase videos).
     */
    fun getItemCount(): Int = when (val c = config) {
        is SegmentedVideoSource -> c.segments.size
        is SequentialVideoSource -> c.videos.size
        is ShowcaseVideoSource -> c.videos.size
        else -> 1
    }
    
    /**
     * Seek to a specific position in milliseconds.
     */
    fun seekToPosition(positionMs: Long) {
        player?.seekTo(positionMs)
    }
    
    /**
     * Pause playback.
     */
    fun pausePlayback() {
        player?.pause()
    }
    
    /**
     * Resume playback.
     */
    fun resumePlayback() {
        player?.play()
    }

    /**
     * Mute or unmute the player without rebinding the media source.
     */
    fun setMuted(muted: Boolean) {
        applyVolume(if (muted) 0f else 1f)
    }
    
    /** Cache policy from config variant. */
    private val controlMode: VideoCacheType
        get() = when (val c = config) {
            is SingleVideoSource -> c.cacheType
            is SegmentedVideoSource -> c.cacheType
            is SequentialVideoSource -> c.cacheType
            is TrainingVideoSource -> c.cacheType
            is UserUploadedVideoSource -> VideoCacheType.NONE
            is ShowcaseVideoSource -> VideoCacheType.TRICK
        }

    /**
     * Create load control with appropriate buffer settings.
     */
    private fun createLoadControl(): LoadControl =
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(5_000, 10_000, 1_000, 2_000)
            .setPrioritizeTimeOverSizeThresholds(false)
            .setTargetBufferBytes(8 * 1024 * 1024) // 8MB cap
            .build()

    private fun createClippedSource(url: String, startSeconds: Long, endSeconds: Long): MediaSource {
        val startUs = TimeUnit.SECONDS.toMicros(startSeconds)
        // A negative endSeconds means play to the end of the source. For example, a segment from
        // 10 to 25 s clips from 10_000_000 to 25_000_000 µs.
        val endUs = if (endSeconds < 0) C.TIME_END_OF_SOURCE else TimeUnit.SECONDS.toMicros(endSeconds)
        return VideoMediaSources.createClippedSource(url, startUs, endUs, controlMode)
    }

    private fun createSource(url: String): MediaSource {
        return VideoMediaSources.createSource(url, controlMode)
    }
    
    /**
     * Classify the error and take appropriate action:
     * - 403/410 (expired URL) → invalidate cached data, refresh the URL via the refreshUrl callback and retry with backoff
     * - Other errors → retry with exponential backoff
     * - Once retries run out → surface to caller
     */
    private fun handleError(error: Throwable) {
        AnalyticsTracker.trackError(error)

        // Check if this is an expired URL error (403 or 410)
        if (error is PlaybackException) {
            val cause = error.cause
            // Only HTTP 403 and 410 responses take the URL-refresh path.
            if (cause is HttpDataSource.InvalidResponseCodeException &&
                cause.responseCode in listOf(403, 410)
            ) {
                // Expired-URL errors and other errors share one retryCount, so three retries in
                // total across both paths. The count is reset only by release().
                if (retryCount < maxRetries) {
                    retryCount++
                    VideoMediaSources.invalidate(cause.dataSpec)

                    scope.launch {
                        // retryCount is incremented before this delay, so the first retry waits 1
                        // shl 1 = 2 s, then 4 s, then 8 s. After the third retry the error goes to
                        // callbacks.
                        delay((1 shl retryCount) * 1000L) // 2s, 4s, 8s backoff
                        // Try to refresh the URL from the server before retrying
                        refreshExpiredUrlIfPossible()
                        player?.let { prepareSource(it) }
                    }
                } else {
                    callbacks.onVideoError(error)
                }
                return
            }
        }

        // If retry count is less than max, retry the operation
        if (retryCount < maxRetries) {
            retryCount++
            scope.launch {
                delay((1 shl retryCount) * 1000L) // 2s, 4s, 8s backoff
                player?.let { prepareSource(it) }
            }
        } else {
            callbacks.onVideoError(error)
        }
    }
    
    /**
     * Handle playback completion based on config type.
     */
    private fun handleCompletion() {
        when (val c = config) {
            is SegmentedVideoSource -> {
                // Finished segments advance automatically. onVideoComplete fires only after the
                // last one.
                if (!advanceToNextSegment()) {
                    callbacks.onVideoComplete()
                }
            }
            is SequentialVideoSource -> {
                if (!advanceToNextSegment()) {
                    callbacks.onVideoComplete()
                    c.onVideoComplete?.invoke()
                }
            }
            is SingleVideoSource -> {
                callbacks.onVideoComplete()
                c.onVideoComplete?.invoke()
            }
            else -> callbacks.onVideoComplete()
        }
    }
    
    /**
     * When a URL expires mid-playback (403/410), request a fresh URL from the server
     * and store it for the next `prepareSource` call.
     */
    private suspend fun refreshExpiredUrlIfPossible() {
        // Only a SingleVideoSource with a refreshUrl gets a fresh URL. Other sources retry with
        // their unchanged URL.
        val c = config as? SingleVideoSource ?: return
        val refresh = c.refreshUrl ?: return
        runCatching { refresh() }
            .onSuccess { refreshedUrl = it }
            .onFailure { ErrorReporter.report(it, "Failed to refresh expired video URL") }
    }

    /**
     * Release the player and clean up resources.
     */
    fun release() {
        stopProgressTracking()
        player?.removeListener(playerListener)
        player?.release()
        player = null
        segmentIndex = 0
        retryCount = 0
        refreshedUrl = null
    }

    companion object
}
