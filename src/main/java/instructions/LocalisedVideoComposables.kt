/*
 * Renders a single localised trick video with an explanatory caption below it.
 * renderSummaryLocalisedVideoView lays out the player and a centred text.
 * renderLocalisedVideoPlayer configures VideoPlayer to wait for the user, show controls and draw
 * the given marker positions. Player events are adapted from VideoPlayerListener to the Trick
 * callback, while progress values go to a separate lambda.
 */
package instructions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoPlayerListener
import app.dogo.com.dogo_android.feature.video.VideoSource
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.resources.ColorRes
import app.dogo.resources.ResourceIds2
import app.trick.summary.TrickSummaryScreenData

/**
 * placeMarkerMs is passed straight through as the player's markers; the default empty list means
 * no markers are drawn.
 */
@Composable
private fun renderLocalisedVideoPlayer(
    url: String,
    onVideoProgressUpdate: (Float) -> Unit,
    callback: Trick,
    modifier: Modifier = Modifier,
    placeMarkerMs: List<Long> = emptyList(),
) {
    // autoPlay is false, so playback does not start by itself and onVideoPlay fires only after the
    // user starts the video through the shown controls.
    VideoPlayer(
        modifier,
        source = VideoSource.SingleVideoSource(url = url, autoPlay = false, showControls = true),
        listener =
            object : VideoPlayerListener {
                override fun onVideoStop() {
                    callback.onVideoStop()
                }

                // Progress bypasses callback and goes only to onVideoProgressUpdate, unchanged.
                override fun onVideoProgress(progress: Float) {
                    // Update the video progress
                    onVideoProgressUpdate.invoke(progress)
                }

                override fun onVideoComplete() {
                    callback.onVideoComplete()
                }

                override fun onVideoPlay() {
                    callback.onVideoPlay()
                }
            },
        resizeMode = ResizeMode.FIXED_WIDTH,
        markers = placeMarkerMs,
    )
}

@Composable
fun renderSummaryLocalisedVideoView(
    instructionMedia: TrickSummaryScreenData.InstructionMedia.Video,
    onVideoProgressUpdate: (Float) -> Unit,
    callback: Trick,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // The 12dp horizontal padding is applied before the 10dp rounded clip, so the rounded
        // corners sit inside the inset rather than at the screen edges.
        renderLocalisedVideoPlayer(
            instructionMedia.videoUrl,
            onVideoProgressUpdate,
            callback,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            instructionMedia.placeMarkerMs,
        )

        // weight(1f) gives the caption all the height below the player. The top and side padding
        // are applied inside that weighted area.
        Text(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
            text = stringResource(ResourceIds2.how_this_trick_works),
            color = colorResource(ColorRes.bodyText),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
