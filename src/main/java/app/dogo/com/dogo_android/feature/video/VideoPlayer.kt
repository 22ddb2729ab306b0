/*
 * Renders a video in Compose using one of two layouts. The cover layout inflates a data-bound
 * cover view around a player. The basic layout uses a small state machine to draw a cover image, a
 * spinner, a PlayerView or an error panel. Both layouts build a VideoPlayerManager, take their
 * ExoPlayer from createPlayer, pause it on lifecycle stop and release the manager when they leave
 * composition. In the basic layout, manager callbacks pass through a wrapper listener that both
 * moves the VideoPlayerState and forwards to the caller, so the state decides what is drawn. The
 * cover layout instead reports to the caller through a TrickVideoListener adapter and a
 * once-per-second progress poll.
 */
package app.dogo.com.dogo_android.feature.video

import android.view.LayoutInflater
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.dogo.com.dogo_android.compose.CoverImage
import app.dogo.com.dogo_android.library.tricks.TrickVideoListener
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import binding.CoverBinder
import app.dogo.databinding.DogoExoPlayerCoverBinding
import kotlinx.coroutines.delay
import resources.R

/**
 * Only startWithCover picks the layout, and the other arguments are passed by position, so any
 * change to the private functions' parameter order must be matched in these two calls.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    source: VideoSource,
    listener: VideoPlayerListener = object : VideoPlayerListener {},
    resizeMode: ResizeMode = ResizeMode.FIT,
    showLoading: Boolean = true,
    autoPlay: Boolean = false,
    startPositionMs: Long? = null,
    startWithCover: Boolean = false,
    coverTitleRes: Int? = null,
    markers: List<Long> = emptyList(),
    looping: Boolean = false,
    onPlayerManagerReady: ((VideoPlayerManager) -> Unit)? = null,
) {
    // The cover path ignores showLoading, autoPlay, startPositionMs and onPlayerManagerReady. The
    // basic path ignores coverTitleRes, markers and looping.
    if (startWithCover)
        CoverVideoPlayer(
            modifier, source, listener, resizeMode,
            coverTitleRes, markers, looping
        )
    else
        BasicVideoPlayer(
            modifier, source, listener, resizeMode,
            showLoading, autoPlay, startPositionMs, onPlayerManagerReady
        )
}

/**
 * The manager here gets an empty listener, so the caller's listener hears only what the cover
 * binding reports through the TrickVideoListener adapter, plus the progress poll below.
 */
@OptIn(UnstableApi::class)
@Composable
private fun CoverVideoPlayer(
    modifier: Modifier,
    videoConfig: VideoSource,
    callbacks: VideoPlayerListener,
    videoScaling: ResizeMode,
    coverTitleRes: Int?,
    chapters: List<Long>,
    looping: Boolean,
) {
    // Only single and training sources carry the one url this layout needs. Any other source throws.
    val url = when (videoConfig) {
        is VideoSource.SingleVideoSource -> videoConfig.url
        is VideoSource.TrainingVideoSource -> videoConfig.url
        else -> error("Cover layout not supported for ${videoConfig::class.simpleName}")
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on url, so a new url builds a new manager, and the DisposableEffect below, keyed on
    // the manager, releases the old one. Only the url is carried over from the given source, with
    // autoPlay false, and the caller's listener is not passed in.
    val playerManager = remember(url) {
        VideoPlayerManager(
            context,
            VideoSource.SingleVideoSource(url = url, autoPlay = false),
            object : VideoPlayerListener {},
            scope
        )
    }

    // Keyed on the manager, so each manager yields one player, and both the progress loop and the
    // view use this instance.
    val player = remember(playerManager) { playerManager.createPlayer() }

    // Maps the cover listener onto the shared listener: onNextStep reports completion, and
    // onVideoClose reports onVideoStop.
    val unifiedCallbacks = remember(callbacks) {
        object : TrickVideoListener {
            override fun onNextStep() {
                callbacks.onVideoComplete()
            }

            override fun onVideoPlay() {
                callbacks.onVideoPlay()
            }

            override fun onVideoClose() {
                callbacks.onVideoStop()
            }
        }
    }

    // Reports playback progress once per second while playing
    LaunchedEffect(player) {
        // The loop has no exit of its own; it ends when the effect is cancelled, on leaving
        // composition or when player changes, at which point delay throws cancellation.
        while (true) {
            delay(1000)
            // Skips zero or negative durations (unknown length) so the division is never by them.
            // Example: at 15000 ms of a 60000 ms video the listener gets 0.25. While paused
            // nothing is sent, so the last value stands.
            if (player.duration > 0 && player.isPlaying) {
                callbacks.onVideoProgress(player.currentPosition / player.duration.toFloat())
            }
        }
    }

    // Lifecycle aware cleanup
    DisposableEffect(lifecycleOwner, playerManager) {
        // Only ON_STOP is handled; nothing here resumes playback when the screen returns.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                playerManager.pausePlayback()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Runs when the composable leaves or when lifecycleOwner or playerManager changes; the
            // observer is removed before the release, so no lifecycle event reaches the released
            // manager.
            playerManager.release()
        }
    }

    // The factory runs once when the view is created, so the binding, repeat mode and resize mode
    // take the values of that moment; there is no update block to apply them again. Repeat mode is
    // set on the player itself, so REPEAT_MODE_ONE restarts the video when it ends.
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            val binding = DogoExoPlayerCoverBinding.inflate(LayoutInflater.from(ctx))

            // General cover binding
            CoverBinder.bind(
                binding = binding,
                data = VideoPlayerData(url, coverTitleRes, chapters),
                exoPlayer = player,
                callback = unifiedCallbacks,
                showControls = videoConfig.showControls
            )
            player.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            // Apply scaling
            binding.playerView.resizeMode = when (videoScaling) {
                ResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                ResizeMode.FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            binding.root
        }
    )
}

/**
 * State starts Idle. The config effect sets Loading and builds the manager, then manager callbacks
 * through the wrapper below move it to Ready, Playing, Paused or Error. The useController
 * parameter receives showLoading from VideoPlayer. The autoPlay parameter only controls the paused
 * play overlay, and the manager reads everything else from config.
 */
@OptIn(UnstableApi::class)
@Composable
private fun BasicVideoPlayer(
    modifier: Modifier,
    config: VideoSource,
    callbacks: VideoPlayerListener,
    scaling: ResizeMode,
    useController: Boolean,
    autoPlay: Boolean,
    startPositionMs: Long?,
    onPlayerCreated: ((VideoPlayerManager) -> Unit)?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Idle draws nothing. It only lasts until the config effect first runs and sets Loading.
    var state by remember { mutableStateOf<VideoPlayerState>(VideoPlayerState.Idle) }
    // Held as MutableState objects rather than delegated vars, so the remembered callback wrapper
    // and the lifecycle observer, each created once, read the current manager and player through
    // .value.
    val playerManager = remember { mutableStateOf<VideoPlayerManager?>(null) }  // persist manager
    val currentPlayer = remember { mutableStateOf<ExoPlayer?>(null) }           // persist player
    var isPlaying by remember { mutableStateOf(false) }
    // Written only on ON_PAUSE and read on ON_START and ON_RESUME to decide whether to resume.
    var wasPlaying by remember { mutableStateOf(false) }

    // Sources other than single, segmented and training have no cover, so the cover image never
    // shows for them.
    val coverUrl = when (config) {
        is VideoSource.SingleVideoSource -> config.coverImageUrl
        is VideoSource.SegmentedVideoSource -> config.coverImageUrl
        is VideoSource.TrainingVideoSource -> config.coverImageUrl
        else -> null
    }
    // Keyed on coverUrl, so a new cover url shows the cover again; the config effect also resets
    // it.
    var showCover by remember(coverUrl) { mutableStateOf(coverUrl != null) }

    // The manager built in the config effect keeps the wrapper remembered at that moment. A later
    // change of callbacks builds a new wrapper, which reaches a manager only when config changes
    // and a new one is built.
    val unifiedCallbacks = remember(callbacks) {
        object : VideoPlayerListener {
            override fun onVideoProgress(progress: Float) {
                callbacks.onVideoProgress(progress)
            }

            override fun onVideoStop() {
                // A null player means the config effect has not stored it yet; the state then
                // stays as it is and only the caller is told. The pause and play handlers below
                // behave the same way.
                currentPlayer.value?.let { state = VideoPlayerState.Ready(it) }
                callbacks.onVideoStop()
            }

            override fun onVideoError(error: Throwable) {
                state = VideoPlayerState.Error(error)
                callbacks.onVideoError(error)
            }

            override fun onVideoComplete() {
                callbacks.onVideoComplete()
            }

            override fun onVideoPause() {
                isPlaying = false
                currentPlayer.value?.let { state = VideoPlayerState.Paused(it) }
                callbacks.onVideoPause()
            }

            override fun onVideoPlay() {
                isPlaying = true
                currentPlayer.value?.let { state = VideoPlayerState.Playing(it) }
                callbacks.onVideoPlay()
            }
        }
    }

    // 🔹 Init or reinitialize player when config changes
    LaunchedEffect(config) {
        // Releases the previous manager first, so the old and new players never run together. Then
        // both holders are cleared, so the view and callbacks see null until the new ones are
        // stored.
        playerManager.value?.release()
        playerManager.value = null
        currentPlayer.value = null
        showCover = coverUrl != null
        // Loading shows the cover and, with useController, a
        // spinner until onVideoStop (player ready) moves the state to Ready.
        state = VideoPlayerState.Loading

        // State becomes Loading before the manager exists, so any callback from the new manager
        // arrives after it and moves the state forward from Loading.
        val manager = VideoPlayerManager(context, config, unifiedCallbacks, scope)
        val player = manager.createPlayer()
        // The seek comes after createPlayer because it needs the player; a null position leaves
        // the start to the manager.
        startPositionMs?.let { manager.seekToPosition(it) }
        playerManager.value = manager
        currentPlayer.value = player
        // Called once per manager, including after each config change, so a parent keeping the
        // reference gets the new manager each time.
        onPlayerCreated?.invoke(manager) // notify parent
    }

    DisposableEffect(lifecycleOwner) {
        // ON_START and ON_RESUME both fire on return, so resumePlayback can be called twice when
        // wasPlaying is true. Example: the app goes to the background while playing, so wasPlaying
        // becomes true and playback pauses; on return it resumes. If the user had paused it,
        // wasPlaying is false and it stays paused.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    wasPlaying = currentPlayer.value?.isPlaying == true
                    playerManager.value?.pausePlayback()
                }
                Lifecycle.Event.ON_STOP -> playerManager.value?.pausePlayback()
                Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_START -> {
                    if (wasPlaying) playerManager.value?.resumePlayback()
                }
                Lifecycle.Event.ON_DESTROY -> playerManager.value?.release()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Keyed on lifecycleOwner only, so a config change does not run this; the config effect
        // releases the old manager itself.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            playerManager.value?.release()
            playerManager.value = null
            currentPlayer.value = null
        }
    }

    // Whether the PlayerView shows its controller comes from the source. The useController
    // parameter only decides whether the loading spinner appears.
    val controllerEnabled = config.showControls

    Box(modifier = modifier) {
        // Reading state into videoState lets the branches smart-cast it; Idle draws nothing.
        when (val videoState = state) {
            is VideoPlayerState.Idle -> { /* Empty */ }

            is VideoPlayerState.Loading -> {
                coverUrl?.let { url ->
                    CoverImage(Modifier.fillMaxSize(), url, null)
                }
                // Here useController carries showLoading. When it is false the spinner is hidden,
                // but the cover, if any, still shows.
                if (useController) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.video_loader)
                    )
                }
            }

            is VideoPlayerState.Playing, is VideoPlayerState.Ready, is VideoPlayerState.Paused -> {
                // After loading, a source with a cover shows it with a play icon until tapped,
                // even in the Playing state. Tapping hides it until config or coverUrl changes,
                // and it asks the manager to resume.
                if (showCover && coverUrl != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable {
                                showCover = false
                                playerManager.value?.resumePlayback()
                            }
                    ) {
                        CoverImage(Modifier.fillMaxSize(), coverUrl, null)
                        Image(
                            painter = painterResource(R.drawable.ic_play_video),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clip(CircleShape)
                        )
                    }
                } else {
                    // Leaving and re-entering this branch, as when the state goes back to Loading,
                    // builds a new view. The update block binds currentPlayer again on each
                    // recomposition, so a newly created player is attached.
                    AndroidView(
                        factory = { ctx ->
                            val view = LayoutInflater.from(ctx)
                                .inflate(R.layout.videoplayer_aspect, null, false) as PlayerView
                            view.useController = controllerEnabled
                            view.setShowBuffering(
                                if (!useController) PlayerView.SHOW_BUFFERING_NEVER
                                else PlayerView.SHOW_BUFFERING_ALWAYS
                            )
                            view.resizeMode = when (scaling) {
                                ResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                                ResizeMode.FIXED_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                                ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                                ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            }
                            view.player = currentPlayer.value
                            view
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = { playerView ->
                            playerView.player = currentPlayer.value
                        }
                    )
                    // The play overlay appears only when autoPlay is true and the state is Paused;
                    // tapping it calls resumePlayback on the current manager.
                    if (autoPlay && videoState is VideoPlayerState.Paused) {
                        Image(
                            painter = painterResource(R.drawable.ic_play_video),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clip(CircleShape)
                                .clickable { playerManager.value?.resumePlayback() }
                        )
                    }
                }
            }

            is VideoPlayerState.Error -> {
                // The error panel covers the whole player area with a dimmed box and a fixed
                // message. It stays until a new config restarts loading or another callback
                // changes the state.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.8f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.video_error),
                        modifier = Modifier.padding(16.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
