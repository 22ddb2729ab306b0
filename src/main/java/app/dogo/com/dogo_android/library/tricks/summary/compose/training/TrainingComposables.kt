/*
 * Renders the training part of a trick summary: a scrolling column with the training media (an
 * image, a looping muted video, or nothing) followed by numbered step cards, with a bottom bar
 * pinned to the bottom of a full-size box. TrickSummaryTrainingView records the bar's pixel height
 * after layout in a remembered int state. Content turns that height into a trailing spacer, so the
 * last step can scroll clear of the bar. The same ScrollState drives the column and is also passed
 * to the bar.
 */
package app.dogo.com.dogo_android.library.tricks.summary.compose.training

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.resources.ColorRes
import app.trick.summary.TrickSummaryScreenData
import app.ui.text.parseBoldMarkdown
import app.dogo.resources.ColorLoader
import shapes.ShapeFactory

/**
 * Lays out the media, then the steps, then the spacer, all inside the caller's scrolling modifier.
 */
@Composable
private fun Content(
    media: TrickSummaryScreenData.TrainingMedia,
    steps: List<String>,
    progress: Dp,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Media(media, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Steps appear in list order, and an empty list leaves only the media and the spacer.
            for (index in steps.indices) {
                SummaryStep(steps[index], index)
            }
        }

        // Leaves room below the steps so they can scroll past the overlaid bottom bar
        Spacer(Modifier.height(progress))
    }
}

@Composable
private fun ImageContent(
    url: String,
    modifier: Modifier = Modifier
) {
    // The image always takes a fixed 245 dp height, whatever its width.
    SimpleAsyncImageLoader(
        url = url,
        modifier = modifier
            .height(245.dp)
            .clip(ShapeFactory.rounded(10.dp)),
        contentDescription = null,
    )
}

@Composable
private fun VideoContent(
    url: String,
    ratio: Double?,
    modifier: Modifier = Modifier,
) {
    val source = VideoSource.SingleVideoSource(
        url, autoPlay = true, loop = true, muted = true, showControls = false
    )

    VideoPlayer(
        source = source,
        modifier = modifier
            .clip(ShapeFactory.rounded(10.dp))
            .thenIf(ratio != null) { aspectRatio(ratio!!.toFloat()) },
        resizeMode = ResizeMode.FIXED_WIDTH
    )
}

@Composable
private fun Media(
    media: TrickSummaryScreenData.TrainingMedia,
    modifier: Modifier = Modifier
) {
    // Picks the composable by media subtype. The modifier passed in carries the full width and 16
    // dp side padding.
    when (media) {
        is TrickSummaryScreenData.TrainingMedia.Image -> {
            ImageContent(
                url = media.imageUrl,
                modifier = modifier
            )
        }
        is TrickSummaryScreenData.TrainingMedia.Video -> {
            VideoContent(
                url = media.videoUrl,
                ratio = media.ratio,
                modifier = modifier
            )
        }
        // With no media nothing is drawn, so the steps start at the top of the column.
        TrickSummaryScreenData.TrainingMedia.NoTrainingMedia -> Unit
    }
}

@Composable
private fun SummaryStep(
    step: String,
    index: Int,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = ShapeFactory.rounded(20.dp),
        color = ColorLoader.get(ColorRes.surface),
        contentColor = ColorLoader.get(ColorRes.onSurface)
    ) {
        Text(
            text = parseBoldMarkdown("${index + 1}. $step"),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
        )
    }
}

@Composable
fun TrickSummaryTrainingView(
    media: TrickSummaryScreenData.TrainingMedia,
    steps: List<String>,
    scrollState: ScrollState,
    onFinish: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts at 0, so the first frame has no spacer. Content reads this value, so each new height
    // written by the bar's layout callback recomposes it with the right spacer.
    val bottomHeightState = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // For example, a 168 px bar on a 2.0 density screen yields an 84 dp spacer.
        Content(
            media = media,
            steps = steps,
            // Bottom bar height is measured in pixels; convert it to dp
            progress = Dp(bottomHeightState.readHeight() / LocalDensity.current.density),
            modifier = Modifier
                .verticalScroll(scrollState)
                .align(Alignment.TopCenter)
        )
        // Declared after Content, so the bar is drawn over the scrolling column.
        TrickSummaryClickerBottomBar(
            scrollState = scrollState,
            onFinish = onFinish,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { bottomHeightState.updateHeight(it) }
        )
    }
}

private fun MutableIntState.readHeight() =
    this.run { intValue }

private fun MutableIntState.writeHeight(value: Int) =
    this.run { intValue = value }

/**
 * Stores the bar's full laid-out height in pixels, and runs again on every global position change.
 * Writing an equal value to the int state does not trigger recomposition.
 */
private fun MutableIntState.updateHeight(layoutCoordinates: LayoutCoordinates) =
    writeHeight(layoutCoordinates.size.height)
