/*
 * Renders the media section of the trick overview screen from a view-model media state, plus a
 * placeholder skeleton built from the trick item alone. TrickOverviewMedia switches on the state.
 * Good examples become a titled video carousel. A video becomes a titled auto-playing player whose
 * play, stop and completion events go to the Trick callback. The empty state leaves the column
 * blank. TrickOverviewMediaSkeleton draws placeholders only when the trick has no intro video but
 * does list good example videos. Both composables size the carousel at 40% of the screen height.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.video.ShowcaseVideo
import app.dogo.com.dogo_android.feature.video.ShowcaseVideoCarousel
import app.dogo.com.dogo_android.feature.video.ShowcaseVideoCarouselSkeleton
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoPlayerListener
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel.TrickOverviewMediaState
import app.dogo.com.dogo_android.repository.domain.GoodTrickExample
import resources.R
import theme.dimensions
import app.tricks.TrickItem

/**
 * Draws nothing for an empty list. Otherwise it turns each example's video and image URLs into a
 * ShowcaseVideo and passes them to the carousel with the caller's modifier.
 */
@Composable
private fun GoodExamples(
    modifier: Modifier,
    list: List<GoodTrickExample>,
) {
    if (list.isEmpty()) {
        return
    }

    val videos = list.map { ShowcaseVideo(url = it.videoUrl, imageUrl = it.imageUrl, null) }
    ShowcaseVideoCarousel(
        videos = videos,
        modifier = modifier,
    )
}

/**
 * This is the shared title style for both media kinds: centered text, 24 dp side padding, a
 * heavier bodyLarge weight and the media text color.
 */
@Composable
private fun MediaText(text: String) =
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 24.dp),
        color = colorResource(R.color.trick_overview_media_text),
        style = withHeavierFontWeight(MaterialTheme.typography.bodyLarge),
        textAlign = TextAlign.Center,
    )

@Composable
fun TrickOverviewMedia(
    media: TrickOverviewMediaState,
    videoPlayerCallback: Trick,
    modifier: Modifier,
) {
    // screenHeightDp is the configuration's screen height in dp. On an 800 dp tall screen, the
    // carousel below gets 800 × 0.4 = 320 dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (media) {
            is TrickOverviewMediaState.GoodExamples -> {
                MediaText(stringResource(R.string.trick_overview_good_examples_title))
                GoodExamples(Modifier.height(screenHeight * 0.4f), media.goodExamples)
            }

            is TrickOverviewMediaState.Video -> {
                MediaText(stringResource(R.string.trick_overview_video_title))
                // The video starts playing on its own, does not loop, shows controls, and marks
                // the steps' start times.
                VideoPlayer(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp)),
                    source =
                        app.dogo.com.dogo_android.feature.video.VideoSource.SingleVideoSource(
                            url = media.videoPlayerData.videoUrl,
                            loop = false,
                            showControls = true,
                        ),
                    listener =
                        object : VideoPlayerListener {
                            // Each listener method forwards unchanged to the matching method on
                            // videoPlayerCallback, so the Trick receives every play, stop and
                            // complete event the player reports.
                            override fun onVideoStop() {
                                videoPlayerCallback.onVideoStop()
                            }

                            override fun onVideoComplete() {
                                videoPlayerCallback.onVideoComplete()
                            }

                            override fun onVideoPlay() {
                                videoPlayerCallback.onVideoPlay()
                            }
                        },
                    autoPlay = true,
                    markers = media.videoPlayerData.videoStepStartMs,
                )
            }

            is TrickOverviewMediaState.EmptyState -> {
                // no-op
            }
        }
    }
}

/**
 * Returns early and draws nothing when the trick has an intro video or has no good example video
 * ids, so the skeleton only stands in for the good-examples layout.
 */
@Composable
fun TrickOverviewMediaSkeleton(trickItem: TrickItem, modifier: Modifier) {
    if (trickItem.hasIntroVideo() || trickItem.goodExampleVideoIds.isEmpty()) {
        return
    }

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // The column spacing comes from the theme's item spacing rather than the fixed 24 dp used in
    // TrickOverviewMedia.
    return Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MediaText(stringResource(R.string.trick_overview_good_examples_title))

        // There is one placeholder per good example id. For example, 3 ids give 3 placeholders,
        // all at the same 40% screen height the loaded carousel uses.
        ShowcaseVideoCarouselSkeleton(
            count = trickItem.goodExampleVideoIds.size,
            modifier = Modifier.height(screenHeight * 0.4f)
        )
    }
}
