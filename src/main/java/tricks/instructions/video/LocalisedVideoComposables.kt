package tricks.instructions.video

import app.dogo.com.dogo_android.R

import app.dogo.com.dogo_android.feature.video.VideoConfig.VideoConfigParams
import app.dogo.com.dogo_android.feature.video.VideoPlayer
import app.dogo.com.dogo_android.feature.video.VideoPlayerCallbacks
import app.dogo.com.dogo_android.feature.video.ResizeMode
import app.dogo.com.dogo_android.library.tricks.TrickVideoListener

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

import summary.TrickSummary

/**
 * Maps the player's callbacks onto TrickVideoListener. Progress goes to the separate lambda
 * instead of the listener.
 */
@Composable
private fun localisedVideoPlayer(
    url: String,
    onVideoProgressUpdate: (Float) -> Unit,
    callback: TrickVideoListener,
    modifier: Modifier = Modifier,
    markers: List<Long> = emptyList(),
) {
    // Controls are hidden and HLS is requested. Marker timestamps are labelled with
    // trick_video_marker_label, and switchUseCaseOnMarkers is on.
    VideoPlayer(
        modifier = modifier,
        config =
            VideoConfigParams(
                videoUrl = url,
                showControls = false,
                useHLS = true,
            ),
        callbacks =
            object : VideoPlayerCallbacks {
                override fun onVideoClose() {
                    callback.onVideoClose()
                }

                override fun onVideoProgress(progress: Float) {
                    onVideoProgressUpdate(progress)
                }

                // Finishing the video advances the instruction flow to the next step; there is no
                // separate completion callback on the listener.
                override fun onVideoComplete() {
                    callback.onNextStep()
                }

                override fun onVideoPlay() {
                    callback.onVideoPlay()
                }
            },
        scaling = ResizeMode.FIXED_WIDTH,
        showDurationLabel = true,
        timeStampMarkerKey = R.string.trick_video_marker_label,
        markers = markers,
        switchUseCaseOnMarkers = true,
    )
}

@Composable
fun TrickSummaryLocalisedVideoView(
    instructionMedia: TrickSummary.InstructionMedia.LocalisedVideo,
    onVideoProgressUpdate: (Float) -> Unit,
    callback: TrickVideoListener,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Clip comes after padding, so the 10dp rounded corners apply to the 12dp-inset player
        // rather than the full width.
        localisedVideoPlayer(
            url = instructionMedia.videoUrl,
            onVideoProgressUpdate = onVideoProgressUpdate,
            callback = callback,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(10.dp)),
            markers = instructionMedia.markers,
        )
        // weight(1f) gives the description whatever height is left in the Column below the player.
        Text(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(top = 32.dp)
                    .padding(horizontal = 24.dp),
            text = stringResource(R.string.trick_summary_video_description),
            color = colorResource(R.color.trick_summary_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
