/*
 * Composes the trick overview screen from the view model's LiveData streams: screen data, status
 * save state, media state and premium access are each observed as Compose state in
 * TrickOverviewScreen and passed down to private sections. A Box stacks the scrolling content, a
 * button section pinned to the bottom and a loading overlay. The button section reports its
 * measured pixel height back into shared state, and the content turns that height into trailing
 * space so its last item can scroll clear of the button. One ScrollState drives the content
 * scroll, the top bar and the strength of the shadow above the button. User actions flow out
 * through the callback interface, while a chosen status goes to the screen data's updateStatus.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.ads.AdAccessState
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.compose.AdOfferHandler
import app.dogo.com.dogo_android.compose.HtmlText
import app.dogo.com.dogo_android.compose.LoadingIndicator
import app.dogo.com.dogo_android.compose.NetworkImage
import app.dogo.com.dogo_android.compose.PrimaryButton
import app.dogo.com.dogo_android.compose.boldStyle
import app.dogo.com.dogo_android.courses.overview.compose.TorteTroCard
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewScreenCallback
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.subscription.getPaywallTrialCtaTextOrNull

import resource.Resource
import theme.dimens
import app.trick.summary.TrickOverviewTopBar

/**
 * Until screenData first emits, only the toolbar and loading overlay are composed, because the
 * content, button and status picker all sit inside the null check below.
 */
@Composable
fun TrickOverviewScreen(
    viewModel: TrickOverviewViewModel,
    callback: TrickOverviewScreenCallback,
) {
    val scrollState = rememberScrollState()
    // Picker visibility lives only in this composition; the status chip's click sets it and
    // choosing a status clears it.
    var showStatusPicker by remember { mutableStateOf(false) }
    // Pixel height of the button section as last measured; it starts at 0, so the first frame has
    // no bottom spacing until onGloballyPositioned reports a size.
    var buttonSectionHeight by remember { mutableIntStateOf(0) }
    val screenData by viewModel.screenData.observeAsState()
    val statusUpdateState by viewModel.saveTrigger.observeAsState()
    // derivedStateOf reads the observed save state, so this recomputes on each saveTrigger
    // emission; only Loading counts as updating, and any other value, including null, counts as
    // not updating.
    val isStatusUpdating by remember {
        derivedStateOf { statusUpdateState is Resource.Loading }
    }
    val mediaState by viewModel.mediaState.observeAsState()
    val adConfig = viewModel.paywallHelper
    val adAccess by adConfig.premiumData.observeAsState()

    Scaffold(
        modifier = Modifier.testTag("screen_trick_overview_${viewModel.propertyBundle.trickId}"),
        topBar = {
            TrickOverviewToolbar(
                viewModel = viewModel,
                callback = callback,
                scrollProgress = scrollState,
                onBack = { callback.onBackClick() },
            )
        },
    ) {
        Box(
            modifier =
                Modifier
                    .padding(it)
                    .fillMaxSize(),
        ) {
            screenData?.let { data ->
                // Bottom space so the content is not hidden behind the button section
                val bottomSpacing = (buttonSectionHeight / LocalDensity.current.density).dp
                // Scrolling is switched off only when adAccess reports locked; a null access state
                // leaves it enabled. The measured spacing travels in progressBarWidth, which the
                // content uses as the height of its trailing Spacer.
                TrickOverviewContent(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState, enabled = adAccess?.isLocked() != true),
                    trickOverview = data,
                    mediaState = mediaState,
                    progressBarWidth = bottomSpacing,
                    callback = callback,
                    onStatusClick = {
                        callback.onChangeStatusClick()
                        showStatusPicker = true
                    },
                    isStatusReady = !isStatusUpdating,
                )
                // isFree is the inverse of the bundle's initial lock state and is fixed for the
                // screen, while adAccess changes live; the button label depends on both.
                ButtonSection(
                    adConfig = adConfig,
                    adAccess = adAccess,
                    callback = callback,
                    isFree = !viewModel.propertyBundle.initialLockState,
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .onGloballyPositioned { coordinates ->
                                buttonSectionHeight = coordinates.size.height
                            },
                    scrollState = scrollState,
                )
                // A requested picker stays hidden while a save is loading and reappears if the
                // flag is still set once loading ends; picking a status passes it to updateStatus
                // and closes the picker.
                if (showStatusPicker && !isStatusUpdating) {
                    TrickOverviewModalBottomSheet(data.status, data.statusOptions) { status ->
                        data.updateStatus(status)
                        showStatusPicker = false
                    }
                }
            }
            // Drawn last, so the Box places it on top of the content, centred; it sits outside the
            // screenData check and receives isStatusUpdating as its second argument.
            LoadingIndicator(
                Modifier
                    .size(100.dp)
                    .alpha(0.85f)
                    .align(Alignment.Center),
                isStatusUpdating,
            )
        }
    }
}

/**
 * isStatusReady is passed to both the status chip and the feedback section, and the feedback card
 * ignores clicks while it is false.
 */
@Composable
private fun TrickOverviewContent(
    modifier: Modifier,
    trickOverview: TrickOverviewScreenData,
    mediaState: TrickOverviewViewModel.TrickOverviewMediaState?,
    progressBarWidth: Dp,
    callback: TrickOverviewScreenCallback,
    onStatusClick: () -> Unit,
    isStatusReady: Boolean,
) {
    val trickWidth = 90.dp
    // Enter and exit of the feedback block each pair a 500 ms fade with a 500 ms vertical expand
    // or shrink, so height and opacity change together.
    val slideInAnimation = tween<IntSize>(durationMillis = 500)
    val slide1AnimationOut = tween<Float>(durationMillis = 500)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        NetworkImage(
            Modifier
                .padding(top = 16.dp)
                .height(trickWidth)
                .width(trickWidth)
                .clip(CircleShape),
            trickOverview.trickItem.content.imageUrl,
            stringResource(R.string.trick_image_content_description),
        )
        TrickOverviewStatus(
            Modifier.padding(top = 16.dp),
            trickOverview.status,
            onStatusClick,
            isStatusReady,
        )
        DescriptionSection(
            trickOverview.content,
            Modifier
                .padding(top = 22.dp)
                .fillMaxWidth(),
        )
        // Visibility follows trainersFeedbackState.isVisible; the block is composed only while
        // visible or while animating out.
        AnimatedVisibility(
            visible = trickOverview.trainersFeedbackState.isVisible,
            enter = fadeIn(slide1AnimationOut) + expandVertically(slideInAnimation),
            exit = fadeOut(slide1AnimationOut) + shrinkVertically(slideInAnimation),
        ) {
            TrainersFeedback(
                modifier =
                    Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 24.dp),
                feedback = trickOverview.trainersFeedbackState.examItem,
                onSelect = { callback.onTrainersFeedbackClick(trickOverview.trainersFeedbackState.examItem) },
                isStatusReady = isStatusReady,
            )
        }
        // With no media state yet, a skeleton built from the trick item stands in, using theme
        // spacing in place of the fixed 32 and 24 dp padding.
        if (mediaState != null) {
            TrickOverviewMedia(
                mediaState,
                callback,
                Modifier.padding(
                    top = 32.dp,
                    bottom = 24.dp,
                ),
            )
        } else {
            TrickOverviewMediaSkeleton(
                trickOverview.trickItem,
                Modifier.padding(
                    top = MaterialTheme.dimens.spacingXLarge,
                    bottom = MaterialTheme.dimens.spacingLarge,
                ),
            )
        }

        // This spacer is as tall as the button section, so the last content can scroll out from
        // under the pinned button; it is 0 dp until the first measurement.
        Spacer(
            modifier =
                Modifier
                    .height(progressBarWidth),
        )
    }
}

/**
 * The title comes from the property bundle rather than screenData, so the top bar can show it
 * before screen data loads; the favorite result and flag are observed from the helper and
 * forwarded with the scroll state.
 */
@Composable
private fun TrickOverviewToolbar(
    viewModel: TrickOverviewViewModel,
    callback: TrickOverviewCallback,
    scrollProgress: ScrollState,
    onBack: () -> Unit,
) {
    val trickTitleSelectedLevel by viewModel.helper.favoriteResult.observeAsState()
    val isFavorite by viewModel.helper.isFavorite.observeAsState()

    TrickOverviewTopBar(
        viewModel.propertyBundle.trickItem.content.name,
        scrollProgress,
        callback,
        trickTitleSelectedLevel,
        isFavorite,
        onBack,
    )
}

@Composable
private fun ButtonSection(
    adConfig: PaywallHelper,
    adAccess: AdAccessState?,
    callback: TrickOverviewScreenCallback,
    isFree: Boolean,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
) {
    // The gradient above the button shrinks as the content is scrolled to its end
    val height by remember {
        // Integer division of the remaining scroll distance by 5, capped at 24: with maxValue 400
        // and value 300 it gives 20 dp, and at the end it gives 0 dp. Content that cannot scroll
        // has maxValue 0, which also gives 0 dp.
        derivedStateOf {
            ((scrollState.maxValue - scrollState.value) / 5).coerceAtMost(24).dp
        }
    }
    val context = LocalContext.current

    val buttonText =
        when (adAccess) {
            // A null access state is treated like unlocked: free tricks read "start training",
            // others read "unlock trick".
            null, is AdAccessState.Unlocked ->
                stringResource(
                    if (isFree) {
                        R.string.trick_overview_start_training
                    } else {
                        R.string.trick_overview_unlock_trick
                    },
                )
            is AdAccessState.Locked -> {
                // When locked, a paywall CTA text looked up from resources by trialCta and package
                // name wins. If that lookup returns null, the label falls back to "try free" when
                // a free trial is available, otherwise "get premium".
                val res = context.resources
                val cta = adAccess.trialCta
                val packageName = context.packageName
                res.getPaywallTrialCtaTextOrNull(cta, packageName)
                    ?: if (adAccess.isFreeTrialAvailable) {
                        stringResource(R.string.trick_overview_try_free)
                    } else {
                        stringResource(R.string.trick_overview_get_premium)
                    }
            }
        }
    TrickOverviewButton(
        modifier,
        height,
        buttonText,
        onClick = { callback.onMainButtonClick() },
    )
    // AdOfferHandler is composed alongside the button and receives the paywall helper plus the
    // callback's onAdReady as a function reference.
    AdOfferHandler(adConfig, callback::onAdReady)
}

@Composable
private fun DescriptionSection(
    text: TrickOverviewScreenData.TrickOverviewContent,
    modifier: Modifier,
) {
    // The gradient is applied before the horizontal and bottom padding, so it covers the padded
    // area and the title as well as the text.
    Column(
        modifier =
            modifier
                .background(
                    Brush.verticalGradient(
                        0f to colorResource(R.color.trick_description_gradient_start),
                        1f to colorResource(R.color.trick_description_gradient_end),
                    ),
                ).padding(horizontal = 24.dp)
                .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.trick_overview_description_title),
            style = boldStyle(MaterialTheme.typography.headlineMedium),
            color = colorResource(R.color.text_primary),
            modifier = Modifier.padding(bottom = 16.dp),
        )
        DescriptionText(text)
    }
}

@Composable
private fun TrainersFeedback(
    modifier: Modifier = Modifier,
    feedback: TorteTroItem,
    onSelect: () -> Unit,
    isStatusReady: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.trick_overview_trainers_feedback_title),
            style = boldStyle(MaterialTheme.typography.headlineSmall),
            color = colorResource(R.color.text_primary),
        )
        // Clicks on the card are dropped while a status save is in progress, although the card
        // still renders normally.
        TorteTroCard(item = feedback, onClick = { if (isStatusReady) onSelect() })
    }
}

@Composable
private fun DescriptionText(text: TrickOverviewScreenData.TrickOverviewContent) {
    // HTML content goes through HtmlText with useHtml set and empty lambdas for opens and onClick;
    // plain text is shown as centred body text in the primary colour.
    when (text) {
        is TrickOverviewScreenData.TrickOverviewContent.Html -> {
            HtmlText(
                useHtml = true,
                text = text.html,
                opens = {},
                onClick = {},
            )
        }
        is TrickOverviewScreenData.TrickOverviewContent.Text -> {
            Text(
                text = text.text,
                style = MaterialTheme.typography.bodyLarge,
                color = colorResource(R.color.text_primary),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Despite its name, width carries the value computed in ButtonSection and only scales the shadow's
 * alpha.
 */
@Composable
private fun TrickOverviewButton(
    modifier: Modifier,
    width: Dp,
    text: String,
    onClick: () -> Unit,
) {
    // Alpha is width divided by 24 dp, so 24 dp gives 1.0, 12 dp gives 0.5 and 0 dp leaves the
    // gradient transparent. The gradient is drawn before the 4 dp top padding, and the Surface
    // paints white inside that padding, so the shadow shows only as a 4 dp strip above the white
    // area.
    Surface(
        modifier =
            modifier
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = width / 24.dp)),
                        endY = with(LocalDensity.current) { 50.dp.toPx() },
                        tileMode = TileMode.Clamp,
                    ),
                ).padding(
                    top = 4.dp,
                ),
        color = Color.White,
    ) {
        Column {
            // The button fills the width less 24 dp on each side, with 16 dp above and 32 dp below
            // it.
            PrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(
                        top = 16.dp,
                        bottom = 32.dp,
                    ),
                text,
                onClick = onClick,
            )
        }
    }
}
