/*
 * Builds the two Compose top bars of a trick screen. TrickOverviewTopBar wraps a data-binding
 * layout as its action area and gives it favourite state when it is created and again on each
 * update. TrickSummaryTopBar stacks a back button, an optional info button, a favourite icon and
 * two ProgressTab cells inside a collapsing bar, and isTraining decides which tab is highlighted.
 * Each ProgressTab draws a linear or segmented progress bar over an icon and label picked by
 * TrainingMode, and every bar animates toward its target instead of jumping.
 */
package app.trick.summary

import android.view.LayoutInflater
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.compose.DogoLinearProgressIndicator
import app.dogo.com.dogo_android.compose.toolbars.DogoCollapsingTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import app.dogo.databinding.TrickOverviewBinding
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import resource.Resource
import favorite.FavoriteIcon

/**
 * Resolves a painter from a resource id, so it must run inside composition; ProgressTab calls it
 * together with getText for the same mode, so the icon and label match.
 */
@Composable
private fun getIcon(mode: TrainingMode): Painter =
    when (mode) {
        // Because the when is used as a value, a new TrainingMode needs a branch here and in
        // getText.
        TrainingMode.Instruction -> painterResource(DrawableRes.instructionsIcon)
        TrainingMode.Training -> painterResource(DrawableRes.trainingIcon)
    }

/**
 * Returns the label string for the mode; its branches must stay in step with getIcon so a tab
 * never pairs one mode's icon with the other mode's text.
 */
@Composable
private fun getText(mode: TrainingMode) =
    when (mode) {
        TrainingMode.Instruction -> stringResource(ResourceIds2.instructionsLabel)
        TrainingMode.Training -> stringResource(ResourceIds2.trainingLabel)
    }

/**
 * Draws one segment for SegmentedProgressBar; the caller only says whether it should be full, and
 * the 300 ms tween uses its default FastOutSlowInEasing, so the fill speeds up and then slows.
 */
@Composable
private fun AnimatedProgressIndicator(animating: Boolean, modifier: Modifier = Modifier) {
    // The fill moves between 0 and 1 over 300 ms whenever animating flips. On first composition it
    // starts at its target, so a segment that is already active shows as full without animating.
    val progress by animateFloatAsState(
        targetValue = if (animating) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "progress fill animation"
    )
    // The height is chained after the caller's modifier, so a weight passed in still sets the
    // width while the height stays fixed at 5 dp.
    DogoLinearProgressIndicator(
        progress = { progress },
        modifier = modifier.height(5.dp),
        color = colorResource(ColorRes.progressFill),
        trackColor = colorResource(ColorRes.progressTrack),
        strokeCap = StrokeCap.Round,
    )
}

/**
 * Selected only changes the content colour; the bar drawn above shows the indicator's own progress
 * whether or not the tab is selected.
 */
@Composable
private fun ProgressTab(indicator: ProgressIndicator, selected: Boolean, mode: TrainingMode, modifier: Modifier = Modifier) {
    // The content colour fades between primary and secondary when the selection changes, so the
    // icon and title switch together.
    val contentColor by animateColorAsState(
        targetValue = if (selected) colorResource(ColorRes.contentPrimary) else colorResource(ColorRes.contentSecondary),
        label = "progress tab content color"
    )
    // The transparent Surface provides contentColor: the Icon and Text below set no colour of
    // their own, so both take the animated colour from it.
    Surface(
        modifier = modifier,
        color = Color.Transparent,
        contentColor = contentColor
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Progress bars at the top
            when (indicator) {
                is ProgressIndicator.Linear -> VideoProgressBar(indicator)
                is ProgressIndicator.Segmented -> SegmentedProgressBar(indicator)
            }

            // Content
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Icon
                Icon(
                    painter = getIcon(mode),
                    contentDescription = null
                )
                // Keeps a 4 dp gap between icon and title, and the whole row is centred under the
                // bar.
                Spacer(modifier = Modifier.width(4.dp))
                // Title
                Text(
                    text = getText(mode),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

@Composable
private fun SegmentedProgressBar(bar: ProgressIndicator.Segmented, modifier: Modifier = Modifier) {
    // Segments share the row width equally after the 5 dp gaps because each has weight 1; with 4
    // segments in a 215 dp row, each is (215 - 3 × 5) / 4 = 50 dp wide.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // Segments 0 through currentSegment are filled and the rest stay empty. For example,
        // segmentCount 4 and currentSegment 1 fill the first two segments. A negative
        // currentSegment fills none, a value at or above segmentCount fills all, and a
        // segmentCount of 0 draws an empty row.
        repeat(bar.segmentCount) { index ->
            AnimatedProgressIndicator(
                animating = index <= bar.currentSegment,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * The binding's trickName is set once in the factory, while favoriteFlow and favorite are set in
 * both the factory and update, so only those two follow later recompositions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TrickOverviewTopBar(
    trickName: String,
    scrollState: ScrollState,
    callback: TrickOverviewCallback,
    favoriteFlow: Resource<Boolean>?,
    favorite: Boolean?,
    onBackClick: () -> Unit
) {
    // Title, action and navigation icons all use contentPrimary; the container colour is left at
    // the Material default here, unlike the transparent one in TrickSummaryTopBar.
    DogoTopBar(
        title = trickName,
        titleTextAlign = TextAlign.Center,
        colors = TopAppBarDefaults.topAppBarColors(
            titleContentColor = colorResource(ColorRes.contentPrimary),
            actionIconContentColor = colorResource(ColorRes.contentPrimary),
            navigationIconContentColor = colorResource(ColorRes.contentPrimary)
        ),
        scrollState = scrollState,
        actions = {
            AndroidView(
                factory = { context ->
                    val binding = TrickOverviewBinding.inflate(LayoutInflater.from(context))
                    binding.setFavoriteFlow(favoriteFlow)
                    binding.setFavorite(favorite)
                    binding.setTrickName(trickName)
                    binding.root
                },
                update = { view ->
                    DataBindingUtil.getBinding<TrickOverviewBinding>(view)?.let {
                        // getBinding returns null for a view with no binding attached, and ?.let
                        // then skips all three setters; the root built by inflate in the factory
                        // carries its binding.
                        it.setFavoriteFlow(favoriteFlow)
                        it.setFavorite(favorite)
                        // viewModel is assigned only here, never in the factory, so the callback
                        // reaches the binding through the update pass.
                        it.setViewModel(callback)
                    }
                }
            )
        },
        navigationIcon = {
            DogoTopBarDefaults.simpleBackButton { onBackClick() }
        }
    )
}

/**
 * Callback receives back clicks and subtitle clicks and is also handed to FavoriteIcon;
 * instructions may be linear or segmented, while training must be linear because a Linear
 * indicator always goes to VideoProgressBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TrickSummaryTopBar(
    trickName: String,
    subtitle: String?,
    favoriteHelper: FavoriteHelper,
    instructions: ProgressIndicator,
    training: ProgressIndicator.Linear,
    isTraining: Boolean,
    scrollState: ScrollState,
    callback: ArticleView,
    modifier: Modifier = Modifier,
) {

    DogoCollapsingTopBar(
        scrollState = scrollState,
        modifier = modifier
    ) {
        // Leaves 16 dp below the tab row inside the collapsing bar.
        Column(
            modifier = Modifier.padding(
                bottom = 16.dp
            ),
        ) {
            DogoTopBar(
                title = trickName,
                titleTextAlign = TextAlign.Center,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    titleContentColor = colorResource(ColorRes.contentPrimary),
                    navigationIconContentColor = colorResource(ColorRes.contentPrimary),
                    actionIconContentColor = colorResource(ColorRes.contentPrimary)
                ),
                actions = {
                    if (subtitle != null) {
                        // Shown only when subtitle is non-null, and the smart-cast subtitle
                        // captured here is what onSubtitleClick receives.
                        IconButton(
                            onClick = { callback.onSubtitleClick(subtitle) },
                            modifier = Modifier.size(24.dp)
                        ) {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                    FavoriteIcon(
                        favoriteHelper,
                        callback,
                        Modifier.padding(horizontal = 12.dp).size(24.dp)
                    )
                },
                navigationIcon = {
                    DogoTopBarDefaults.simpleBackButton { callback.onBackClick() }
                }
            )
            // Tab selection
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Exactly one tab is selected at a time: the instructions tab when not training,
                // the training tab otherwise. Equal weights split the row width evenly between
                // them.
                ProgressTab(instructions, !isTraining, TrainingMode.Instruction, Modifier.weight(1f))
                ProgressTab(training, isTraining, TrainingMode.Training, Modifier.weight(1f))
            }
        }
    }
}

/**
 * Draws any Linear indicator. With LinearEasing, a move from 0.2 to 0.6 advances evenly by 0.1
 * every 250 ms, unlike the eased 300 ms segment fill.
 */
@Composable
private fun VideoProgressBar(progress: ProgressIndicator.Linear, modifier: Modifier = Modifier) {
    // A new progress value is reached over 1000 ms instead of jumping. The first composition
    // starts at the given value.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.progress,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        ),
        label = "Progress"
    )

    // Unlike AnimatedProgressIndicator, no height is applied here, so the bar's height comes from
    // the caller's modifier or from DogoLinearProgressIndicator's own default.
    DogoLinearProgressIndicator(
        progress = { animatedProgress },
        modifier = modifier,
        color = colorResource(ColorRes.progressFill),
        trackColor = colorResource(ColorRes.progressTrack),
        strokeCap = StrokeCap.Round,
    )
}
