/*
 * Builds the Compose screen for rating a trick. It shows a scrolling column with a header image
 * and titles, a survey section and a favorite/article action list, with a gradient bottom button
 * drawn over it. TrickEvaluationScreen measures the scrolled content and the bottom button with
 * onGloballyPositioned. It uses the button's height as a bottom spacer so the last rows can scroll
 * clear of it, and the content height as the scroll target when lastVisibleIndex changes. Favorite
 * state flows from the helper's LiveData into a nullable flag, and the extra actions section
 * appears only once that flag is known. That section keeps its own copy of the flag and applies
 * outside changes only after a tap's icon animation ends, while user actions go out through the
 * EvaluationListener.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.Crossfade
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.PrimaryButton
import app.dogo.com.dogo_android.compose.withAppFont
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.launch
import app.tricks.TrickItem
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import resource.Resource

/**
 * Used by both slide halves of sectionTransform. Its 300 ms matches alphaSpec, so the slide and
 * the fade end together.
 */
private val offsetSpec =
    tween<IntOffset>(
        durationMillis = 300
    )

private val alphaSpec =
    tween<Float>(
        durationMillis = 300
    )

/**
 * Applied by ExtraAction's AnimatedContent when a title changes. The new text slides in from half
 * its height above while the old text slides down by half its height, both fading over 300 ms. For
 * a 40 px title, the incoming text starts at -20 px and the outgoing text ends at +20 px. clip =
 * false lets the sliding text draw outside the row's bounds.
 */
private val sectionTransform: ContentTransform =
    ContentTransform(
        slideInVertically(offsetSpec) { -it / 2 } + fadeIn(animationSpec = alphaSpec),
        slideOutVertically(offsetSpec) { it / 2 } + fadeOut(animationSpec = alphaSpec),
        sizeTransform = SizeTransform(clip = false),
    )

@Composable
fun TrickEvaluationScreen(
    favoriteHelper: FavoriteHelper,
    data: TrickEvaluationV2ScreenData,
    callback: EvaluationListener
) {
    val scrollState = rememberScrollState()
    // Both heights stay 0 until the first layout pass reports them. While the content height is 0,
    // the scroll effect below does nothing.
    var bottomCtaHeightPx by remember { mutableIntStateOf(0) }
    var contentHeightPx by remember { mutableIntStateOf(0) }
    // Index of the last survey section that triggered a scroll. It starts at 0, so index 0 never
    // causes a scroll.
    val latestVisibleSurveySectionIndex = remember { mutableIntStateOf(0) }

    // Scrolls down to the end of the content whenever a new survey section becomes visible
    LaunchedEffect(data.lastVisibleIndex) {
        val visibleIndex = data.lastVisibleIndex
        // Skips when the index is unchanged or the content is not measured yet. In the unmeasured
        // case the stored index is not updated, and the effect only reruns when lastVisibleIndex
        // changes again.
        if (visibleIndex != latestVisibleSurveySectionIndex.value && contentHeightPx != 0) {
            latestVisibleSurveySectionIndex.intValue = visibleIndex
            // ScrollState clamps targets past its maximum, so passing the whole content height
            // lands at the bottom of the scroll range.
            scrollState.animateScrollTo(
                contentHeightPx,
                tween(durationMillis = 600)
            )
        }
    }

    Scaffold(
        containerColor = AppColors.background
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding).fillMaxSize()
        ) {
            // Because onGloballyPositioned comes after verticalScroll, it reports the full
            // scrollable content height rather than the viewport height. The spacer height
            // converts the button's pixels to dp, for example 330 px at density 2.75 gives 120 dp.
            TrickEvaluationV2ScreenContent(
                favoriteHelper = favoriteHelper,
                data = data,
                callback = callback,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fillMaxHeight()
                    .onGloballyPositioned { coordinates ->
                        contentHeightPx = coordinates.size.height
                    },
                bottomSpacerHeight = (bottomCtaHeightPx / LocalDensity.current.density).dp
            )

            // onGloballyPositioned sits before the padding modifiers, so the reported height
            // includes the 40 dp top and bottom padding inside the gradient.
            val ctaModifier = Modifier
                .background(
                    Brush.verticalGradient(
                        0f to colorResource(R.color.bottom_gradient_start),
                        1f to colorResource(R.color.bottom_gradient_end)
                    )
                )
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    bottomCtaHeightPx = coordinates.size.height
                }
                .padding(vertical = 40.dp)
                .padding(horizontal = 24.dp)
            val isCtaEnabled = data.isSubmitEnabled
            // The saving flag comes from LiveData and reads false until its first emission. The
            // enabled flag is read straight from the screen data on each recomposition.
            val isCtaLoading by data.isSavingInProgress.observeAsState(false)
            TrickEvaluationBottomCTA(
                modifier = ctaModifier,
                isLoading = isCtaLoading,
                isEnabled = isCtaEnabled,
                onClick = { callback.onContinue() }
            )
        }
    }
}

@Composable
private fun TrickEvaluationV2ScreenContent(
    favoriteHelper: FavoriteHelper,
    data: TrickEvaluationV2ScreenData,
    callback: EvaluationListener,
    modifier: Modifier,
    bottomSpacerHeight: Dp
) {
    val favoriteState = favoriteHelper.favoriteResult.observeAsState()
    val lastSuccessFavoriteState = favoriteHelper.isFavorite.observeAsState()
    // Stays null until the helper first reports Completed or LoadFailure. Any other Resource state
    // leaves the current value unchanged.
    var isFavorite by remember { mutableStateOf<Boolean?>(null) }

    LaunchedEffect(favoriteState.value) {
        if (favoriteState.value is Resource.Completed) {
            isFavorite = (favoriteState.value as? Resource.Completed<Boolean>)?.data
        } else if (favoriteState.value is Resource.LoadFailure) {
            // On a failed toggle, falls back to the last successful favorite value, or false if
            // there has never been one.
            isFavorite = lastSuccessFavoriteState.value ?: false
        }
    }

    // The section is composed only once isFavorite is non-null, and at that moment the target
    // becomes 1. The alpha therefore rises from 0 and the section fades in.
    val extraActionsAlpha by animateFloatAsState(
        targetValue = if (isFavorite != null) 1f else 0f,
        label = "Extra Actions Section Alpha"
    )

    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(64.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ContentHeader(
                Modifier.padding(horizontal = 40.dp),
                data.trickItem.content.imageUrl
            )
            SurveySection(
                data,
                callback,
                Modifier.padding(top = 20.dp).padding(bottom = 60.dp)
            )
            // Passes the unwrapped value, so the section always gets a definite Boolean.
            isFavorite?.let { favorite ->
                ExtraActionsSection(
                    modifier = Modifier.padding(horizontal = 24.dp).alpha(extraActionsAlpha),
                    callback = callback,
                    trickItem = data.trickItem,
                    isFavorite = favorite,
                    secondaryActionKey = data.articleId,
                    isSecondaryActionActive = data.isUnclearHintShown
                )
            }
            // Equal to the measured height of the overlaid button, so the last action can scroll
            // above it instead of staying hidden behind it.
            Spacer(modifier = Modifier.height(bottomSpacerHeight))
        }
    }
}

@Composable
private fun ContentHeader(
    modifier: Modifier = Modifier,
    imageUrl: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Makes a 112 dp square image, crops it to fill the square and clips it to a circle.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.trick_image_content_description),
            modifier = Modifier.height(112.dp).width(112.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(R.string.trick_evaluation_title),
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Center,
            style = withAppFont(MaterialTheme.typography.headlineLarge)
        )

        Text(
            text = stringResource(R.string.trick_evaluation_subtitle),
            modifier = Modifier.padding(top = 12.dp),
            color = colorResource(R.color.text_primary),
            textAlign = TextAlign.Center,
            style = withAppFont(withAppFont(MaterialTheme.typography.bodyLarge))
        )
    }
}

@Composable
private fun TrickEvaluationBottomCTA(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // Forwards the click through a wrapper lambda; loading and enabled state are left to
    // PrimaryButton.
    PrimaryButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.trick_evaluation_cta),
        isLoading = isLoading,
        isEnabled = isEnabled,
        onClick = {
            onClick.invoke()
        }
    )
}

@Composable
private fun ExtraActionsSection(
    modifier: Modifier = Modifier,
    callback: EvaluationListener,
    trickItem: TrickItem,
    isFavorite: Boolean,
    secondaryActionKey: String?,
    isSecondaryActionActive: Boolean
) {
    // remember keeps only the first isFavorite passed in. Later parameter changes reach this copy
    // only through the LaunchedEffect below.
    var isFavoriteState by remember { mutableStateOf(isFavorite) }
    val favoriteIconScale = remember { Animatable(1f) }
    var favoriteIcon by remember { mutableIntStateOf(favoriteIconResId(isFavoriteState)) }
    var favoriteItemString by remember { mutableIntStateOf(favoriteTextResId(isFavoriteState)) }
    // Set to false on tap and back to true only when the effect reruns after the animation, which
    // blocks repeated taps mid-animation.
    var isFavoriteClickable by remember { mutableStateOf(true) }
    var isAnimationRunning by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Swaps the icon, pops it up and back down, then swaps the label
    suspend fun launchFavoriteAnimation(favorite: Boolean) {
        // Runs in order: the icon swaps at once (Crossfade, 300 ms), scales up to 1.33 over 300
        // ms, waits 500 ms, then eases back to 1 over 400 ms. Only then does the label change,
        // roughly 1.2 s after the tap.
        favoriteIcon = favoriteIconResId(favorite)
        favoriteIconScale.animateTo(
            1.33f,
            tween(durationMillis = 300, easing = { FastOutSlowInInterpolator().getInterpolation(it) })
        )
        favoriteIconScale.animateTo(
            1f,
            tween(durationMillis = 400, delayMillis = 500, easing = LinearEasing)
        )
        favoriteItemString = favoriteTextResId(favorite)
    }

    // Keyed on both values, so the effect reruns when the animation finishes. It then re-enables
    // clicks and adopts a favorite value from the parent that arrived while the animation was
    // running.
    LaunchedEffect(isFavorite, isAnimationRunning) {
        if (!isAnimationRunning) {
            isFavoriteClickable = true
            if (isFavorite != isFavoriteState) {
                favoriteIcon = favoriteIconResId(isFavorite)
                favoriteItemString = favoriteTextResId(isFavorite)
                isFavoriteState = isFavorite
            }
        }
    }

    Column(modifier = modifier) {
        ExtraAction(
            title = stringResource(favoriteItemString, trickItem.content.name),
            isHighlighted = false,
            leadingIconRes = null,
            trailingIconRes = favoriteIcon,
            trailingIconModifier = Modifier.scale(favoriteIconScale.value),
            onClick = {
                isFavoriteClickable = false
                callback.onFavoriteClick()
                isAnimationRunning = true
                coroutineScope.launch {
                    // Animates toward the opposite of the local copy but does not flip the copy
                    // itself. The copy changes only when the parent's isFavorite differs, after
                    // the animation.
                    launchFavoriteAnimation(!isFavoriteState)
                }.invokeOnCompletion { error ->
                    if (error == null) {
                        callback.onFavoriteToggled()
                    }
                    isAnimationRunning = false
                }
            },
            enabled = isFavoriteClickable
        )

        // The divider and article row appear only when a key exists. The same key is handed to
        // onArticleOpened.
        if (secondaryActionKey != null) {
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                thickness = 1.dp,
                color = colorResource(R.color.text_secondary)
            )
            ExtraAction(
                title = stringResource(R.string.trick_evaluation_secondary_action),
                isHighlighted = isSecondaryActionActive,
                leadingIconRes = R.drawable.ic_secondary_action_leading,
                trailingIconRes = R.drawable.ic_secondary_action_trailing,
                onClick = {
                    callback.onArticleOpened(secondaryActionKey)
                }
            )
        }
    }
}

@Composable
private fun ExtraAction(
    title: String,
    isHighlighted: Boolean,
    leadingIconRes: Int? = null,
    trailingIconRes: Int,
    trailingIconModifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // The highlight picks the primary text color. The 150 ms linear color animation tints the text
    // and both icons alike.
    val targetColor = if (isHighlighted) {
        colorResource(R.color.text_primary)
    } else {
        colorResource(R.color.text_secondary)
    }
    val animatedColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing),
        label = "Button color animation"
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = { onClick() })
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIconRes != null) {
            Image(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp).size(24.dp),
                colorFilter = ColorFilter.tint(animatedColor)
            )
        }

        // The weight makes the title take the remaining width, which pushes the trailing icon to
        // the row's end.
        AnimatedContent(
            targetState = title,
            modifier = Modifier.weight(1f, fill = true),
            transitionSpec = { sectionTransform },
            label = "Text change animation"
        ) { newTitle ->
            Text(
                text = newTitle,
                color = animatedColor,
                textAlign = TextAlign.Start,
                style = withAppFont(MaterialTheme.typography.bodyLarge)
            )
        }

        // Keyed on the resource id, so only a real icon change crossfades. The caller's modifier
        // (the favorite scale) wraps each icon, so scaling applies during the fade too.
        Crossfade(
            targetState = trailingIconRes,
            animationSpec = tween(durationMillis = 300),
            label = "Trailing icon crossfade animation"
        ) { iconRes ->
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = trailingIconModifier.padding(start = 10.dp, end = 4.dp).size(24.dp),
                colorFilter = ColorFilter.tint(animatedColor)
            )
        }
    }
}

/**
 * Maps the flag to the filled or outline heart. Used both for the initial icon and for every later
 * swap.
 */
private fun favoriteIconResId(isFavorite: Boolean): Int =
    if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline

/**
 * Maps the flag to its label resource. ExtraActionsSection formats it with the trick's name.
 */
private fun favoriteTextResId(isFavorite: Boolean): Int =
    if (isFavorite) R.string.trick_favorite_action_favorited else R.string.trick_favorite_action_not_favorited
