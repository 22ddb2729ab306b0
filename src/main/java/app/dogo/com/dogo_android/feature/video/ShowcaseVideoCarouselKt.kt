/*
 * Shows showcase videos in a horizontal pager and, for loading states, a skeleton pager that
 * cannot be swiped. The carousel reports the current page to its caller and marks only that page
 * as visible. Each cell receives a player manager once the player is ready. It pauses that player
 * when the page stops being current, when the cell leaves composition, or when the lifecycle
 * stops. Player callbacks first update the cell's own started, playing and ended flags, then reach
 * the caller's listener, and those flags decide which tap overlay is drawn.
 */
package app.dogo.com.dogo_android.feature.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ComposableLifecycle
import sizes.getDimensions
import app.dogo.resources.DrawableRes

@Composable
fun ShowcaseVideoCarousel(
    videos: List<ShowcaseVideo>,
    modifier: Modifier = Modifier,
    listener: VideoPlayerListener =
        object : VideoPlayerListener {},
    pagerState: PagerState? = null,
    horizontalPadding: Dp = MaterialTheme.getDimensions().screenPadding,
    onPageChanged: (Int) -> Unit = {},
) {
    // An empty list throws IllegalArgumentException. A caller-supplied pagerState must not have
    // more pages than videos has, because each page indexes videos[page] directly.
    require(videos.isNotEmpty()) { "ShowcaseVideoCarousel requires at least one video" }
    // The pageCount lambda reads videos.size each time it is called, so the remembered state
    // follows later changes to the list's length.
    val actualPagerState = pagerState ?: rememberPagerState(pageCount = { videos.size })

    // Initial callback
    LaunchedEffect(actualPagerState) {
        // Both effects launch on first composition, so the starting page may be reported twice.
        // Callers should expect repeated values.
        onPageChanged(actualPagerState.currentPage)
    }

    // Track page changes
    LaunchedEffect(actualPagerState.currentPage) {
        // Keyed on currentPage, so every settled page change restarts this effect. For example,
        // swiping from page 0 to page 1 reports 1.
        onPageChanged(actualPagerState.currentPage)
    }

    // The horizontal content padding lets neighbouring cards show at the edges. Only the page
    // equal to currentPage gets visible = true.
    HorizontalPager(
        state = actualPagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        pageSpacing = MaterialTheme.getDimensions().cardSpacing,
    ) { page ->
        ShowcaseVideoCell(
            video = videos[page],
            visible = actualPagerState.currentPage == page,
            listener = listener,
        )
    }
}

/**
 * Skeleton loading placeholder for showcase video carousel
 */
@Composable
fun ShowcaseVideoCarouselSkeleton(
    count: Int,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = MaterialTheme.getDimensions().screenPadding,
) {
    // A count of zero or less throws IllegalArgumentException.
    require(count > 0) { "ShowcaseVideoCarouselSkeleton requires at least one video" }

    val pagerState =
        rememberPagerState(
            pageCount = { count },
        )

    // Scrolling is disabled, so the placeholders stay fixed, and every page draws the same
    // skeleton cell.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        pageSpacing = MaterialTheme.getDimensions().cardSpacing,
        userScrollEnabled = false,
    ) { page ->
        ShowcaseVideoCellSkeleton()
    }
}

@Composable
private fun ShowcaseVideoCell(
    video: ShowcaseVideo,
    visible: Boolean,
    listener: VideoPlayerListener,
) {
    // This stays null until onPlayerManagerReady fires, so each pause, seek or resume before then
    // is skipped by the safe call.
    val playerState = remember { mutableStateOf<VideoPlayerManager?>(null) }
    val hasStarted = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    val hasEnded = remember { mutableStateOf(false) }

    // onDispose runs both when visible changes and when the cell leaves composition. A page that
    // becomes hidden is therefore paused, but becoming visible again does not resume playback.
    DisposableEffect(visible) {
        if (!visible) {
            playerState.value?.pausePlayback()
        }

        onDispose {
            playerState.value?.pausePlayback()
        }
    }

    // Pausing on ON_STOP keeps playback from continuing while the screen is in the background.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            playerState.value?.pausePlayback()
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(MaterialTheme.getDimensions().cardSpacing)),
    ) {
        // The wrapper updates local state before forwarding, so the overlay below follows playback
        // events that the caller also sees.
        val wrappedListener =
            object : VideoPlayerListener {
                override fun onVideoComplete() {
                    isPlaying.value = false
                    hasEnded.value = true
                    listener.onVideoComplete()
                }

                // An error clears isPlaying but leaves hasEnded as it was, so a started video
                // shows the scrim and play icon again.
                override fun onVideoError(error: Throwable) {
                    isPlaying.value = false
                    listener.onVideoError(error)
                }

                override fun onVideoPause() {
                    isPlaying.value = false
                    listener.onVideoPause()
                }

                override fun onVideoPlay() {
                    hasStarted.value = true
                    isPlaying.value = true
                    hasEnded.value = false
                    listener.onVideoPlay()
                }
            }

        // The player hands its manager back through onPlayerManagerReady, and it is stored in
        // playerState.
        VideoPlayer(
            source =
                VideoSource.SingleVideoSource(
                    url = video.url,
                    autoPlay = false,
                    loop = false,
                    showControls = false,
                ),
            listener = wrappedListener,
            resizeMode = ResizeMode.ZOOM,
            autoPlay = true,
            modifier = Modifier.fillMaxSize(),
            onPlayerManagerReady = { playerState.value = it },
        )

        // No overlay is shown until the first onVideoPlay. hasStarted is never reset, so
        // once playback has begun a tap target always covers the video.
        if (hasStarted.value) {
            // While the video plays, a transparent tap target with no ripple covers it, and a tap
            // pauses playback.
            if (isPlaying.value) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { playerState.value?.pausePlayback() },
                            ),
                )
            } else {
                // This branch covers any started video that is not playing, whether paused,
                // finished or failed. It dims the video with a scrim and centres a play icon.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(AppColors.scrim)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (hasEnded.value) {
                                        // After completion the player is rewound to position 0
                                        // before resuming, so the tap replays from the start. The
                                        // flag is cleared here rather than waiting for
                                        // onVideoPlay.
                                        playerState.value?.seekToPosition(0L)
                                        hasEnded.value = false
                                    }
                                    playerState.value?.resumePlayback()
                                },
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(DrawableRes.playIcon),
                        contentDescription = "Play video",
                    )
                }
            }
        }
    }
}
