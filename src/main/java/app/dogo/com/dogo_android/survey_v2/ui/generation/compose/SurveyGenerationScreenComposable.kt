/*
 * Draws the waiting screen shown while a survey result is generated: a title, an auto-scrolling
 * row of strings, and a progress block that stacks an illustration, a bar, a percentage and a
 * status line. The three variants of SurveyGenerationState pick the title, whether the row shows
 * answers, categories or nothing, and which status texts apply. The caller passes progress as a
 * whole number that is read as a percent. An animated copy of it moves the bar and the number,
 * while the raw value picks the status text.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.AutoScrollingLazyRow
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.util.extensionfunction.withDogName
import resources.R
import theme.dimens

/**
 * Stateless entry point: it keeps no state of its own and redraws from whatever state and progress
 * the caller passes in.
 */
@Composable
fun SurveyGenerationScreenView(
    data: SurveyGenerationState,
    progress: Int,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        containerColor = colorResource(R.color.survey_generation_background),
        contentColor = colorResource(R.color.survey_generation_content),
    ) { insets ->
        Column(
            modifier = Modifier
                .padding(insets)
                .verticalScroll(rememberScrollState()),
        ) {
            VerticalSpacer(height = MaterialTheme.dimens.screenPadding)
            val title = getTitleText(data)
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimens.screenPadding),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
            )
            // This may draw nothing, so the 42dp spacer below can sit directly under the title.
            AnswerCarousel(
                state = data,
                modifier = Modifier.padding(top = 32.dp),
            )
            VerticalSpacer(height = 42.dp)
            ProgressComponent(
                state = data,
                progress = progress,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun AnswerCarousel(
    state: SurveyGenerationState,
    modifier: Modifier = Modifier,
) {
    // The when covers every variant, so a new variant will not compile until it is handled here
    // and in the text helpers below. Walks shows no row at all.
    when (state) {
        is SurveyGenerationState.Default -> {
            // An empty list draws nothing, so the 32dp top padding from the modifier is also
            // skipped.
            if (state.answers.isNotEmpty()) {
                AnswerCarouselComponent(
                    list = state.answers,
                    modifier = modifier,
                )
            }
        }
        is SurveyGenerationState.Walks -> {
        }
        is SurveyGenerationState.Embark -> {
            if (state.categories.isNotEmpty()) {
                AnswerCarouselComponent(
                    list = state.categories,
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
private fun AnswerCarouselComponent(
    list: List<String>,
    modifier: Modifier = Modifier,
) {
    // Each item is drawn by SurveyGenerationSingletons.answerRowContent, which receives the row's
    // scope as `this`. The remembered list state keeps the scroll position across recompositions.
    AutoScrollingLazyRow(
        items = list,
        lazyListState = rememberLazyListState(),
        modifier = modifier,
    ) { answer ->
        SurveyGenerationSingletons.answerRowContent(this, answer)
    }
}

@Composable
private fun ProgressComponent(
    state: SurveyGenerationState,
    progress: Int,
    modifier: Modifier = Modifier,
) {
    // When progress changes, this eases from the current value to the new one over 2 seconds with
    // LinearOutSlowInEasing, so it moves fast at first and slows near the target. For example, 40
    // to 80 passes through values in between. Progress changes can arrive faster than the
    // animation, so the number may lag behind the status text.
    val percentage by animateFloatAsState(
        targetValue = progress.toFloat(),
        animationSpec = tween(
            durationMillis = 2_000,
            easing = { LinearOutSlowInEasing.transform(it) },
        ),
        label = "",
    )
    val textStyle = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.survey_generation_illustration),
            contentDescription = null,
            modifier = Modifier.width(1.4f * ProgressBarWidth),
        )
        LinearProgressIndicator(
            progress = { percentage / 100f },
            modifier = Modifier.width(ProgressBarWidth),
            color = colorResource(R.color.survey_generation_progress),
            trackColor = colorResource(R.color.survey_generation_progress_track),
            strokeCap = StrokeCap.Round,
            gapSize = 12.dp,
        )
        // Percentage on the upper half, status text on the lower half
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(top = 10.dp),
        ) {
            // toInt truncates, so 99.7 shows as 99. The number stays up until the animation has
            // fully reached 100, and only then does PercentageComponent swap it for the image.
            PercentageComponent(
                percentage = percentage.toInt(),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            )
            AnimatedContent(
                targetState = getProgressText(state, progress),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                label = "",
            ) { currentText ->
                AppText(
                    text = currentText,
                    fontSizeRange = FontSizeRange(MaterialTheme.dimens.smallTextSize.sp, textStyle.fontSize),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle,
                )
            }
        }
    }
}

@Composable
private fun PercentageComponent(
    percentage: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // This and the block below use opposite conditions, so exactly one is visible at a time.
        // At 100 the number fades out as the illustration fades in.
        AnimatedVisibility(
            visible = percentage < 100,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            AppText(
                text = "$percentage%",
                fontSizeRange = FontSizeRange(9.sp, MaterialTheme.dimens.largeTextSize.sp),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight().withHeavierFontWeight(),
            )
        }
        AnimatedVisibility(
            visible = percentage >= 100,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Image(
                painter = painterResource(R.drawable.survey_generation_illustration),
                contentDescription = null,
            )
        }
    }
}

/**
 * Resolves the dog name once and hands it to the text helper for the current variant.
 */
@Composable
private fun getProgressText(
    state: SurveyGenerationState,
    progress: Int,
): String {
    // A null dog name falls back to a generic string resource, so the format strings always get an
    // argument.
    val dogName = state.dogName ?: stringResource(R.string.survey_generation_default_dog_name)
    return when (state) {
        is SurveyGenerationState.Default -> getTrainingProgressText(progress, dogName)
        is SurveyGenerationState.Walks -> getWalkProgressText(progress, dogName)
        is SurveyGenerationState.Embark -> getEmbarkProgressText(progress, dogName)
    }
}

@Composable
private fun getTitleText(state: SurveyGenerationState): String {
    return when (state) {
        is SurveyGenerationState.Default -> {
            val title = stringResource(R.string.survey_generation_title)
            // With a dog name, the title is personalised with the state's locale. Without one, the
            // plain title is shown.
            state.dogName?.let { title.withDogName(it, state.locale) } ?: title
        }
        is SurveyGenerationState.Walks -> stringResource(R.string.survey_generation_walks_title)
        is SurveyGenerationState.Embark -> stringResource(R.string.survey_generation_embark_title)
    }
}

@Composable
private fun getTrainingProgressText(
    progress: Int,
    dogName: String,
): String {
    // Branches are checked from the top and the first match wins. For example, 60 passes the <25
    // and <50 checks and stops at <75, giving the training text. Anything at or above 100 gives
    // the done text, and negative values give the first one. Only the first two bands use dogName.
    return when {
        progress < 25 -> stringResource(R.string.survey_generation_progress_first, dogName)
        progress < 50 -> stringResource(R.string.survey_generation_progress_second, dogName)
        progress < 75 -> stringResource(R.string.survey_generation_progress_training)
        progress < 100 -> stringResource(R.string.survey_generation_progress_almost_done)
        else -> stringResource(R.string.survey_generation_progress_done)
    }
}

@Composable
private fun getWalkProgressText(
    progress: Int,
    dogName: String,
): String {
    // Same four 25-point bands as the training text, except the 50–74 band uses the third string
    // instead of the training one.
    return when {
        progress < 25 -> stringResource(R.string.survey_generation_progress_first, dogName)
        progress < 50 -> stringResource(R.string.survey_generation_progress_second, dogName)
        progress < 75 -> stringResource(R.string.survey_generation_progress_third)
        progress < 100 -> stringResource(R.string.survey_generation_progress_almost_done)
        else -> stringResource(R.string.survey_generation_progress_done)
    }
}

@Composable
private fun getEmbarkProgressText(
    progress: Int,
    dogName: String,
): String {
    // Five 20-point bands instead of four 25-point ones. For example, 65 gives the embark text,
    // and 80 falls through to almost done.
    return when {
        progress < 20 -> stringResource(R.string.survey_generation_progress_first, dogName)
        progress < 40 -> stringResource(R.string.survey_generation_progress_second, dogName)
        progress < 60 -> stringResource(R.string.survey_generation_progress_third)
        progress < 80 -> stringResource(R.string.survey_generation_progress_embark)
        progress < 100 -> stringResource(R.string.survey_generation_progress_almost_done)
        else -> stringResource(R.string.survey_generation_progress_done)
    }
}

/**
 * Shared sizing base: the illustration is 1.4× this width; the text column takes the illustration's size.
 */
private val ProgressBarWidth = 280.dp
