/*
 * Shows a trick's instruction media above a divider and a full-width start-training button. The
 * media renderer is chosen by the InstructionMedia subtype. renderSummaryInstructionView keeps a
 * remembered videoCompleted flag and gives renderInstructionContent a lambda that sets it. The
 * step viewers call that lambda directly, while the single-video branch calls it from a wrapping
 * Trick listener before forwarding to the screen callback. Once the flag is true the button
 * switches from tertiary to primary style, but pressing it calls onStartTraining either way.
 */
package instructions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent.LeadingIcon
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.com.dogo_android.library.tricks.summary.compose.instructions.pager.TrickImageStepView
import app.dogo.com.dogo_android.library.tricks.summary.compose.instructions.pager.TrickIndividualVideoStepView
import app.dogo.com.dogo_android.library.tricks.summary.compose.instructions.pager.TrickVideoStepView
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.trick.summary.TrickSummaryCallbacks
import app.trick.summary.TrickSummaryScreenData

/**
 * Only the Video branch uses callback and onVideoProgressUpdate. The three step viewers receive
 * just the pager and scroll state, the media and onVideoComplete, so no play, stop or progress
 * events from them reach callback here.
 */
@Composable
private fun renderInstructionContent(
    instruction: TrickSummaryScreenData.InstructionMedia,
    pagerState: PagerState,
    scrollState: ScrollState,
    callback: Trick,
    onVideoComplete: () -> Unit,
    onVideoProgressUpdate: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (instruction) {
        is TrickSummaryScreenData.InstructionMedia.ImageSteps -> {
            TrickImageStepView(
                pagerState,
                scrollState,
                instruction,
                onVideoComplete,
                modifier,
            )
        }

        is TrickSummaryScreenData.InstructionMedia.VideoSteps -> {
            TrickVideoStepView(
                pagerState,
                scrollState,
                instruction,
                onVideoComplete,
                modifier,
            )
        }

        is TrickSummaryScreenData.InstructionMedia.IndividualVideoSteps -> {
            TrickIndividualVideoStepView(
                pagerState,
                scrollState,
                instruction,
                onVideoComplete,
                modifier,
            )
        }

        is TrickSummaryScreenData.InstructionMedia.Video -> {
            renderSummaryLocalisedVideoView(
                instruction,
                onVideoProgressUpdate,
                object : Trick {
                    // The anonymous Trick relays stop and play unchanged and only intercepts
                    // completion.
                    override fun onVideoStop() {
                        callback.onVideoStop()
                    }

                    // Completion is reported twice in this order: first to the local lambda that
                    // marks the video as watched, then to the screen callback.
                    override fun onVideoComplete() {
                        onVideoComplete.invoke()
                        callback.onVideoComplete()
                    }

                    override fun onVideoPlay() {
                        callback.onVideoPlay()
                    }
                },
                modifier,
            )
        }
    }
}

/**
 * The callback is declared as TrickSummaryCallbacks but is passed below where a Trick is expected,
 * so it serves both as the video event sink and as the source of onStartTraining for the button.
 */
@Composable
fun renderSummaryInstructionView(
    instructions: TrickSummaryScreenData.InstructionMedia,
    callback: TrickSummaryCallbacks,
    pagerState: PagerState,
    onVideoProgressUpdate: (Float) -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
) {
    // Starts false and becomes true on the first completion reported by any media type. It lives
    // only in composition memory, so it starts over as false if this composable leaves and
    // re-enters composition.
    var videoCompleted by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // weight(1f) gives the media all the height left after the divider, the button and the
        // 16dp gaps between them.
        renderInstructionContent(
            instructions,
            pagerState,
            scrollState,
            callback,
            onVideoComplete = { videoCompleted = true },
            onVideoProgressUpdate,
            Modifier.weight(1f),
        )
        HorizontalDivider(color = colorResource(ColorRes.divider))
        dogoButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 32.dp),
            title = stringResource(R.string.trick_overview_start_training),
            icon = LeadingIcon(painterResource(DrawableRes.startTrainingIcon)),
            onClick = callback::onStartTraining,
            style = if (videoCompleted) ButtonStyle.PRIMARY else ButtonStyle.TERTIARY,
            size = IconSize.L,
        )
    }
}
