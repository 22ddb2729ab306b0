/*
 * Shows a full-screen result with a decoration over fireworks, a points counter, header texts and
 * a continue button. PointsEarnedView puts Content above the button. Content remembers a
 * PointDisplayState and a DecorationState and changes them from one timed coroutine. Decoration,
 * PointDisplay and StreakFlameAnimation only read that state and animate toward it. The timed
 * sequence starts each time Content enters composition, and the remembered state is created again
 * at the same moment.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.appTextStyle
import app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components.DecorationState.DecorationType
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import model.PointsEarnedData
import resources.R

@Composable
fun PointsEarnedView(
    data: PointsEarnedData,
    onContinue: () -> Unit,
) {
    // The Scaffold content padding is applied after the background, so the gradient also fills the
    // area behind the insets.
    Scaffold {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush = backgroundBrush,
                    ).padding(it),
        ) {
            // weight(1f) gives Content all the height the button leaves, which keeps the button
            // pinned to the bottom.
            Content(data = data, modifier = Modifier.weight(1f))
            DogoButton(
                title = stringResource(R.string.points_earned_action),
                onClick = onContinue,
                modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 32.dp).fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun Content(
    data: PointsEarnedData,
    modifier: Modifier = Modifier,
) {
    // remember has no keys, so the expected total comes from the first data only and a later data
    // won't reset it. For example, points 40 and bonus 10 give 50.
    val pointState = remember { PointDisplayState(expectedTotalPoints = data.points.points + data.points.bonus) }
    val decorationState =
        remember {
            // Starts at 250dp. The sequence below grows it to 275dp, then to 325dp when there is a
            // streak.
            DecorationState(initialType = DecorationType.DefaultDecorationType, initialSize = 250.dp)
        }

    // Reveals the points first, then the streak flame (if any), then adds the bonus.
    LaunchedEffect(Unit) {
        // With both a streak and a bonus, the steps land at 1000, 2000, 2400, 3900 and 4900 ms,
        // and the full total shows at the last one.
        delay(1000L)
        decorationState.size = 275.dp
        pointState.updatePoints(data.points.points)
        delay(1000L)
        if (data.streak.isStreak) {
            decorationState.alpha = 0f
            // This 400 ms wait matches the 400 ms alpha tween in Decoration, so the type swap
            // happens only once the decoration has fully faded out.
            delay(400L)
            // previousDays is shown first so that the later switch to days gives AnimatedContent a
            // new target and slides the count.
            decorationState.type = DecorationType.Streak(data.streak.previousDays)
            decorationState.size = 325.dp
            decorationState.alpha = 1f
            delay(1500L)
            // The type stays Streak and only the count changes, so the same StreakFlameAnimation
            // call stays in composition. Its remembered showTexts and Lottie state carry over, and
            // only the day text animates.
            decorationState.type = DecorationType.Streak(data.streak.days)
        }
        // With a bonus of 0 this block is skipped and the points stay at the base value.
        if (data.points.bonus > 0) {
            pointState.updateStreak(true)
            delay(1000L)
            pointState.updatePoints(data.points.points + data.points.bonus)
        }
    }

    Column(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.padding(top = 54.dp),
        ) {
            // The fireworks sit at the top and the decoration is centred over them, so the Box
            // takes the larger of the two heights.
            Background(Modifier.align(Alignment.TopCenter))
            Decoration(decorationState, modifier = Modifier.fillMaxWidth().align(Alignment.Center))
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PointDisplay(points = pointState, modifier = Modifier.align(Alignment.CenterHorizontally))
            VerticalSpacer(spacing = 28.dp)
            HeaderSection(data.streak)
        }
    }
}

@Composable
private fun Decoration(
    decorationState: DecorationState,
    modifier: Modifier = Modifier,
) {
    // The animated size is used as a height in both branches, with the default spring. Only alpha
    // uses the fixed 400 ms tween that the sequence's wait relies on.
    val decorationWidth by animateDpAsState(decorationState.size, label = "width animation")
    val alpha by animateFloatAsState(decorationState.alpha, tween(400), label = "alpha animation")
    Box(modifier = modifier.alpha(alpha), contentAlignment = Alignment.Center) {
        // Binding the type to a val lets the Streak branch smart-cast it and pass it on.
        when (val decorationType = decorationState.type) {
            is DecorationType.DefaultDecorationType ->
                Image(
                    modifier = Modifier.height(decorationWidth),
                    painter = painterResource(R.drawable.points_decoration),
                    contentScale = ContentScale.FillHeight,
                    contentDescription = "",
                )
            is DecorationType.Streak -> {
                StreakFlameAnimation(modifier = Modifier.height(decorationWidth), streak = decorationType)
            }
        }
    }
}

@Composable
private fun Background(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // Two copies are stacked to make a backdrop, and the Box in Content sizes to this column.
        WhiteFireworksImage()
        WhiteFireworksImage()
    }
}

@Composable
private fun WhiteFireworksImage() {
    Image(
        painter = painterResource(R.drawable.white_fireworks),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
private fun HeaderSection(
    streak: PointsEarnedData.Streak,
    modifier: Modifier = Modifier,
) {
    // Only the second line depends on the streak; the first line is the same text every time.
    val text = if (streak.isStreak) R.string.points_got_new_day else R.string.points_got_first_day
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.points_got_stats),
            style = appTextStyle(MaterialTheme.typography.headlineLarge),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(spacing = 10.dp)
        Text(
            text = stringResource(text),
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun StreakFlameAnimation(
    modifier: Modifier = Modifier,
    streak: DecorationType.Streak,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.streak,
        ),
    )
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )
    // The texts start hidden. After the 500 ms wait, the fade has a 300 ms start delay, so the
    // texts begin to appear about 800 ms after the flame first composes.
    var showTexts by remember { mutableStateOf(false) }
    val textsAlpha by animateFloatAsState(
        if (showTexts) 1f else 0f,
        tween(delayMillis = 300),
        label = "texts alpha animation",
    )

    // Keyed on Unit, so this runs once per composition of the flame and not again when streak.days
    // changes.
    LaunchedEffect(Unit) {
        delay(500L)
        showTexts = true
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.alpha(textsAlpha),
            text = pluralStringResource(R.plurals.points_streak_number, streak.days),
            style = appTextStyle(MaterialTheme.typography.headlineSmall),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
        )
        Box(modifier = modifier) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                contentScale = ContentScale.FillHeight,
            )
            // The key is the day count, so the update from previousDays to days runs
            // streakContentTransform. The new number enters from the right and the old one leaves
            // to the left.
            AnimatedContent(
                targetState = streak.days,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 70.dp).alpha(textsAlpha),
                transitionSpec = { streakContentTransform },
                label = "Streak days update animation",
            ) { state ->
                Text(
                    text = stringResource(R.string.points_streak_days, state),
                    style = MaterialTheme.typography.bodyLarge,
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * slideInHorizontally { it } starts the new content one full width to the right, and
 * slideOutHorizontally { -it } moves the old content one full width to the left. Each slide is
 * paired with a fade.
 */
private val streakContentTransform: ContentTransform =
    (slideInHorizontally { it } + fadeIn()) togetherWith
        (slideOutHorizontally { -it } + fadeOut())

/**
 * linearGradient with no offsets runs from the top-left corner to the bottom-right corner of the
 * area it fills.
 */
private val backgroundBrush =
    Brush.linearGradient(
        listOf(AppColors.DividerColors.paleBlue, AppColors.fog),
    )
