/*
 * Renders the trick summary screen as a scaffold whose top bar gets the trick name, tip article
 * id, favourite helper, two progress indicators and the callbacks, and whose body crossfades
 * between an instruction view and a training view according to isInstructionsComplete. Video
 * playback progress flows from the instruction view through a lambda into animatedProgress, and a
 * derived state turns it into a Linear indicator for single-video media. Stepped media instead map
 * to a Segmented indicator tied to the pager's current page. One scroll state is shared by the top
 * bar and both bodies.
 */
package app.trick.summary

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.summary.compose.training.TrickSummaryTrainingView
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.resources.ColorRes
import app.trick.summary.TrickSummaryScreenData.InstructionMedia
import instructions.renderSummaryInstructionView

@Composable
internal fun TrickSummaryView(
    screenData: TrickSummaryScreenData,
    favoriteHelper: FavoriteHelper,
    timerHelper: TrickTimerViewModel,
    callback: TrickSummaryCallbacks
) {
    // The page count lambda reads stepCount from screenData, so the pager has one page per
    // instruction step.
    val pageState = rememberPagerState { screenData.stepCount }
    // Latest playback progress reported by the instruction view; it starts at 0 and only affects
    // the indicator when the media is a single video.
    var animatedProgress by remember { mutableFloatStateOf(0f) }
    // Timer progress observed from LiveData, 0 until the first emission, and shown in the top bar
    // as its own linear indicator.
    val currentTimerProgress by timerHelper.progress.observeAsState(0f)

    val scrollState = rememberScrollState()

    // derivedStateOf recomputes only when a state it reads changes, here the current page or
    // animatedProgress; for example, ImageSteps with stepCount 4 on page 2 yields Segmented(4, 2).
    val progressState by remember {
        derivedStateOf {
            when (screenData.media.instructionMedia) {
                is InstructionMedia.VideoSteps,
                is InstructionMedia.ImageSteps,
                is InstructionMedia.IndividualVideoSteps -> ProgressIndicator.Segmented(
                    screenData.stepCount,
                    pageState.currentPage
                )
                is InstructionMedia.Video -> ProgressIndicator.Linear(
                    animatedProgress
                )
            }
        }
    }

    Scaffold(
        topBar = {
            TrickSummaryTopBar(
                screenData.trickName,
                screenData.tipArticleId,
                favoriteHelper,
                progressState,
                ProgressIndicator.Linear(currentTimerProgress),
                screenData.isInstructionsComplete,
                scrollState,
                callback
            )
        },
        containerColor = colorResource(ColorRes.summaryBackground)
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Whenever isInstructionsComplete flips, the two bodies fade between each other; the
            // branch is chosen from the lambda's own parameter, so the outgoing body keeps
            // rendering its old branch during the fade.
            Crossfade(
                targetState = screenData.isInstructionsComplete,
                label = "Instructions"
            ) { instructionsViewed ->
                if (instructionsViewed) {
                    TrickSummaryTrainingView(
                        screenData.media.trainingMedia,
                        screenData.summarySteps,
                        scrollState,
                        { callback.onStartTraining() }
                    )
                } else {
                    // Each reported progress value updates animatedProgress, which feeds the
                    // derived Linear indicator.
                    renderSummaryInstructionView(
                        screenData.media.instructionMedia, callback, pageState,
                        { progress ->
                            animatedProgress = progress
                        }, scrollState = scrollState
                    )
                }
            }
        }
    }
}
