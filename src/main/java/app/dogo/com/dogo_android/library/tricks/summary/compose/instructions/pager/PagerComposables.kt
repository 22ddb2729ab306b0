/*
 * Shows a trick's instruction steps as a horizontal pager with one page per step, in three forms:
 * still images, a separate video per step, or segments of one shared video. Each public entry
 * point passes a page-building lambda to a shared pager. That pager owns the overlaid bottom
 * navigation bar, measures its height and hands it to every page as a spacer height. The caller
 * supplies the pager and scroll states. Only the page on screen is bound to the shared vertical
 * scroll state. Reaching the last page reports completion, and video pages resume or pause as they
 * become or stop being the current page.
 */
package app.dogo.com.dogo_android.library.tricks.summary.compose.instructions.pager

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.lastPageIndex
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoPlayerManager
import app.dogo.com.dogo_android.feature.video.VideoSegment
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.trick.summary.TrickSummaryScreenData
import app.ui.text.parseBoldMarkdown
import app.dogo.resources.ColorRes
import kotlinx.coroutines.launch

/**
 * Stacks the step image, the centred instruction text with bold markdown parsed, and a spacer
 * equal to the bottom bar's height. That spacer lets the end of the text scroll out from under the
 * overlaid bar.
 */
@Composable
private fun ImageStepPage(
    step: TrickSummaryScreenData.InstructionMedia.ImageSteps.Step,
    spacerHeight: Dp,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes after padding and height, so the rounded corners fall on the 245dp image
        // area rather than on the padded edge.
        SimpleAsyncImageLoader(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(245.dp)
                .clip(RoundedCornerShape(10.dp)),
            url = step.imageUrl,
            contentDescription = null,
        )
        Text(
            text = parseBoldMarkdown(step.instruction),
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 24.dp),
            color = colorResource(ColorRes.instructionText),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // Without this, the last lines of text would stay hidden behind the bottom bar even at
        // full scroll.
        Spacer(modifier = Modifier.height(spacerHeight))
    }
}

@Composable
private fun VideoStepPage(
    instruction: String,
    source: VideoSource,
    isCurrentPage: Boolean,
    ratio: Double?,
    spacerHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // This stays null until VideoPlayer calls onPlayerManagerReady. Writing it to state restarts
    // the effect below.
    var playerManager by remember { mutableStateOf<VideoPlayerManager?>(null) }

    // Keyed on both values, so it runs when the manager first arrives and again each time the page
    // gains or loses focus. While the manager is null nothing happens. The callers build their
    // sources with autoPlay = false, so playback starts only here.
    LaunchedEffect(playerManager, isCurrentPage) {
        playerManager?.apply {
            if (isCurrentPage) resumePlayback() else pausePlayback()
        }
    }

    Column(
        modifier = modifier
    ) {
        // With a ratio such as 1.7778 and a 336dp width after padding, aspectRatio gives a height
        // of 336 / 1.7778 ≈ 189dp. The modifier is requested only under ratio != null.
        VideoPlayer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .thenIf(ratio != null) {
                    aspectRatio(ratio!!.toFloat())
                },
            source = source,
            resizeMode = ResizeMode.FIXED_WIDTH,
            onPlayerManagerReady = { playerManager = it }
        )

        Text(
            text = parseBoldMarkdown(instruction),
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 24.dp),
            color = colorResource(ColorRes.instructionText),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(spacerHeight))
    }
}

/**
 * Shared shell for all three step views: the pager, a bottom bar overlaid on it, and back/next
 * buttons that animate the caller's pagerState.
 */
@Composable
private fun StepPagerView(
    pagerState: PagerState,
    scrollState: ScrollState,
    onInstructionCompleted: () -> Unit,
    beyondPageCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable PagerScope.(page: Int, spacerHeight: Dp) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Pixel height of the bottom bar. It is 0 until onSizeChanged first reports, so the first
    // frame has a zero spacer.
    var bottomBarHeight by remember { mutableIntStateOf(0) }

    // snapshotFlow emits the current page at start and on each change. Landing on the last page,
    // including a pager with a single page, calls onInstructionCompleted, and leaving and
    // returning calls it again.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { currentPage ->
            if (currentPage == pagerState.lastPageIndex()) {
                onInstructionCompleted()
            }
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // beyondViewportPageCount keeps that many neighbouring pages composed on each side of the
        // visible one, so their media is set up before a swipe.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.align(Alignment.TopCenter),
            beyondViewportPageCount = beyondPageCount,
            verticalAlignment = Alignment.Top
        ) { page ->
            // Leaves room below the page for the overlaid bottom bar.
            val spacerHeight = (bottomBarHeight / LocalDensity.current.density).dp
            // The pixel height divided by density gives dp: for example, 264 px at density 2.75
            // gives 96.dp.
            content(page, spacerHeight)
        }

        // Measuring the bar feeds its height back into bottomBarHeight, which recomposes the pages
        // with the new spacer.
        bottomBarSurface(
            scrollState = scrollState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    bottomBarHeight = it.height
                },
        ) {
            // Both flags read currentPage during composition, so the buttons update as the pager
            // settles on a new page.
            TrickSummaryPagerButtons(
                isLastPage = pagerState.currentPage == pagerState.lastPageIndex(),
                isFirstPage = pagerState.currentPage == 0,
                onBack = {
                    scope.launch {
                        // Click handlers are not suspending, so the animated scroll is launched in
                        // the remembered coroutine scope.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                },
                onNextClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
            )
        }
    }
}

/**
 * The page index goes straight into steps. The caller's pagerState therefore needs a page count no
 * larger than steps.size.
 */
@Composable
fun TrickImageStepView(
    pagerState: PagerState,
    scrollState: ScrollState,
    instructionSteps: TrickSummaryScreenData.InstructionMedia.ImageSteps,
    onInstructionCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StepPagerView(
        pagerState = pagerState,
        scrollState = scrollState,
        onInstructionCompleted = onInstructionCompleted,
        beyondPageCount = 2,
        modifier = modifier
    ) { page, spacerHeight ->
        ImageStepPage(
            step = instructionSteps.steps[page],
            spacerHeight = spacerHeight,
            modifier = Modifier.thenIf(page == pagerState.currentPage) {
                // A single ScrollState is shared by every page, so it is bound only to the page on
                // screen and moves to the new page after each swipe.
                verticalScroll(scrollState)
            }
        )
    }
}

/**
 * Each step has its own video URL, played muted, looped and without controls. VideoStepPage starts
 * and stops it as the page becomes current.
 */
@Composable
fun TrickIndividualVideoStepView(
    pagerState: PagerState,
    scrollState: ScrollState,
    instructionSteps: TrickSummaryScreenData.InstructionMedia.IndividualVideoSteps,
    onInstructionCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StepPagerView(
        pagerState = pagerState,
        scrollState = scrollState,
        onInstructionCompleted = onInstructionCompleted,
        beyondPageCount = 1,
        modifier = modifier
    ) { page, spacerHeight ->
        val step = instructionSteps.steps[page]
        // Keyed on the URL, the same source object is kept across recompositions and rebuilt only
        // when the step's URL changes.
        val videoSource = remember(step.videoUrl) {
            VideoSource.SingleVideoSource(
                url = step.videoUrl,
                autoPlay = false,
                showControls = false,
                loop = true,
                muted = true,
            )
        }

        VideoStepPage(
            instruction = step.instruction,
            source = videoSource,
            isCurrentPage = page == pagerState.currentPage,
            ratio = step.ratio,
            spacerHeight = spacerHeight,
            modifier = Modifier.thenIf(page == pagerState.currentPage) {
                // As with the image pages, only the current page takes the shared scroll state.
                verticalScroll(scrollState)
            }
        )
    }
}

/**
 * All steps share one video. Each page plays only its own time range of it, and every page uses
 * the video-wide ratio.
 */
@Composable
fun TrickVideoStepView(
    pagerState: PagerState,
    scrollState: ScrollState,
    instructionSteps: TrickSummaryScreenData.InstructionMedia.VideoSteps,
    onInstructionCompleted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    StepPagerView(
        pagerState = pagerState,
        scrollState = scrollState,
        onInstructionCompleted = onInstructionCompleted,
        beyondPageCount = 1,
        modifier = modifier
    ) { page, spacerHeight ->
        val step = instructionSteps.steps[page]
        // Keyed on the shared URL and the step, so a page keeps its source until either one
        // changes.
        val videoSource = remember(instructionSteps.videoUrl, step) {
            // Builds a one-segment source covering just this step's start and end seconds. If
            // those times are fractional, toLong drops the fraction, so 12.8 becomes 12.
            VideoSource.SegmentedVideoSource(
                url = instructionSteps.videoUrl,
                segments = listOf(
                    VideoSegment(
                        startTimeSeconds = step.startTimeSeconds.toLong(),
                        endTimeSeconds = step.endTimeSeconds.toLong(),
                        description = step.instruction
                    )
                ),
                autoPlay = false,
                loop = true,
                muted = true,
                showControls = false
            )
        }

        // The ratio comes from instructionSteps as a whole, so every page of this view gets the
        // same video height for a given width.
        VideoStepPage(
            instruction = step.instruction,
            source = videoSource,
            isCurrentPage = page == pagerState.currentPage,
            ratio = instructionSteps.ratio,
            spacerHeight = spacerHeight,
            modifier = Modifier.thenIf(page == pagerState.currentPage) {
                verticalScroll(scrollState)
            }
        )
    }
}
