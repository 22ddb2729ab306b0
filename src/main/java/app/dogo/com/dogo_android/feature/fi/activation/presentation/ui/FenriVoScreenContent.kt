/*
 * Builds a Compose activation screen: a scrolling area with a confetti header and a headline, a
 * cropped hero image and a four-step list, plus a bottom bar with one primary button.
 * FenriVoScreenData supplies giftState to the step list and isLinkOutEnabled to the button. User
 * actions leave only through onEvent as FiScreenEvent values. One scroll state is shared between
 * the scrolling column and bottomBarSurface. FenriVoStepList draws a faded vertical line behind
 * its rows and puts the gift status only in the last row.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.appTextStyle
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import fenrivo.FenriVoConfetti
import fenrivo.FenriVoStepRow
import jalvozo.FenriVoScreenData
import jalvozo.FiGiftState
import jalvozo.FiScreenEvent
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import theme.dimensions

/**
 * Width caps keep the headline and confetti at a fixed maximum on wide screens while still
 * shrinking on narrow ones.
 */
private val TextMaxWidth = 199.dp
private val ContentMaxWidth = 343.dp
/**
 * Fixed confetti height, so the header Box is at least this tall even when the headline is
 * shorter.
 */
private val ContentHeight = 102.dp

/**
 * Pairs a drawable id with a string id for one row of the step list.
 */
private class StepItem(val iconResId: Int, val titleResId: Int)

/**
 * List order is display order: the first entry is the only one flagged as first, and the last
 * entry hosts the gift status.
 */
private val steps = listOf(
    StepItem(DrawableRes.ic_calendar_add, ResourceIds.active_history_item_date),
    StepItem(DrawableRes.ic_heart_18, ResourceIds.active_history_item_pet),
    StepItem(DrawableRes.ic_temperature_18, ResourceIds.active_history_item_temperature_title),
    StepItem(DrawableRes.ic_food_18, ResourceIds.active_history_item_food_title),
)

@Composable
fun FenriVoScreenContent(
    data: FenriVoScreenData,
    onEvent: (FiScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * The same state drives verticalScroll below and is handed to bottomBarSurface, so both see
     * one scroll position.
     */
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // weight(1f) gives the scrolling area all the height the bottom bar leaves, keeping the
        // bar pinned below the content instead of scrolling away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
        ) {
            // Both children are aligned top-center in the Box, so the headline is drawn on top of
            // the confetti because it is declared later.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.dimensions.contentTopPadding),
                contentAlignment = Alignment.TopCenter,
            ) {
                // clearAndSetSemantics with an empty block removes the confetti from the
                // accessibility tree.
                FenriVoConfetti(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.dimensions.sectionSpacing)
                        .widthIn(max = ContentMaxWidth)
                        .fillMaxWidth()
                        .height(ContentHeight)
                        .clearAndSetSemantics {},
                )
                Text(
                    text = stringResource(id = ResourceIds.product_fi_mobile_activation_banner_bottom_text),
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.dimensions.textHorizontalPadding)
                        .widthIn(max = TextMaxWidth),
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = appTextStyle(MaterialTheme.typography.headlineSmall),
                )
            }
            FenriVoHero()
            // The gift status action sends CloseClicked, not GoToFiClicked.
            FenriVoStepList(
                status = data.giftState,
                onAction = { onEvent(FiScreenEvent.CloseClicked) },
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.screenHorizontalPadding)
                    .padding(
                        top = MaterialTheme.dimensions.stepVerticalPadding,
                        bottom = MaterialTheme.dimensions.stepVerticalPadding,
                    ),
            )
        }

        bottomBarSurface(
            scrollState = scrollState,
        ) {
            // Clicks send GoToFiClicked; while isLinkOutEnabled is false the button is disabled
            // and sends nothing.
            dogoButton(
                text = stringResource(ResourceIds.don_m_activity_navigation_last_step_action_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.dimensions.screenHorizontalPadding)
                    .padding(
                        top = MaterialTheme.dimensions.sectionSpacing,
                        bottom = MaterialTheme.dimensions.bottomPadding,
                    ),
                buttonStyle = ButtonStyle.PRIMARY,
                isEnabled = data.isLinkOutEnabled,
                onClick = { onEvent(FiScreenEvent.GoToFiClicked) },
            )
        }
    }
}

@Composable
private fun FenriVoHero(
    modifier: Modifier = Modifier,
) {
    // The box fixes the visible height at 144.dp, and clipToBounds cuts off the parts of the
    // enlarged image that spill past it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(144.dp)
            .clipToBounds(),
    ) {
        Image(
            painter = painterResource(id = DrawableRes.img_fi_gift_hero),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Scaling by 3.24 from an origin on the left edge at mid-height makes the
                    // image grow rightward and equally up and down from that point; rotationZ
                    // tilts it 4.41 degrees counter-clockwise.
                    scaleX = 3.24f
                    scaleY = 3.24f
                    rotationZ = -4.41f
                    transformOrigin = TransformOrigin(0f, 0.5f)
                    // Offsets scale with the layer height: at 144.dp, translationX is 144 × -0.85
                    // = -122.4.dp (shifted left) and translationY is 144 × 0.21 = 30.24.dp
                    // (shifted down).
                    translationX = size.height * -0.85f
                    translationY = size.height * 0.21f
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun FenriVoGiftStatus(status: FiGiftState, onClick: () -> Unit) {
    // Any status other than Loading or Unavailable shows nothing in the last step.
    when (status) {
        // The spinner is sized with stepSpacing rather than a fixed value.
        FiGiftState.Loading -> {
            CircularProgressIndicator(
                modifier = Modifier.size(MaterialTheme.dimensions.stepSpacing),
                color = AppColors.tealBlue,
            )
        }

        FiGiftState.Unavailable -> {
            // onClick goes straight to the Material button, which is labelled with the banner
            // action title.
            Button(
                onClick = onClick,
                content = {
                    Text(
                        text = stringResource(id =
                            ResourceIds.product_fi_mobile_activation_banner_action_title),
                    )
                },
            )
        }

        else -> Unit
    }
}

@Composable
private fun FenriVoStepList(
    status: FiGiftState,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The solid middle of the line uses tealBlue at 55% alpha; both ends fade from this color to
    // transparent.
    val tails = AppColors.tealBlue.copy(alpha = 0.55f)
    val lineWidth = MaterialTheme.dimensions.lineWidth
    val iconSize = MaterialTheme.dimensions.stepIconSize
    val verticalPadding = MaterialTheme.dimensions.stepVerticalPadding
    // Vertical line behind the step icons that fades out at both ends
    val offscreenBounds: DrawScope.() -> Unit = remember(lineWidth, iconSize, verticalPadding) {
        {
            // The lambda is remembered with the three dimensions as keys, so drawBehind gets the
            // same instance until one of them changes; size is the Column's own size.
            val lineWidthPx = lineWidth.toPx()
            val iconSizePx = iconSize.toPx()
            val paddingPx = verticalPadding.toPx()
            // The line starts paddingPx above the Column top and ends at its bottom. For example,
            // with a 400px Column and 24px padding, lineHeight is 424 and the top is at y = -24.
            val lineHeight = size.height + paddingPx

            // The gradient spans the rect exactly, so stop paddingPx / lineHeight (24 / 424 ≈
            // 0.057) falls at y = 0. The line fades in across the top padding, stays solid up to
            // 60% of its length, then fades out at the Column bottom.
            drawRect(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent,
                    paddingPx / lineHeight to tails,
                    0.6f to tails,
                    1f to Color.Transparent,
                    startY = -paddingPx,
                    endY = size.height,
                ),
                topLeft = Offset(
                    iconSizePx / 2 - lineWidthPx / 2,
                    -paddingPx,
                ),
                size = Size(
                    lineWidthPx,
                    lineHeight,
                ),
            )
        }
    }

    // drawBehind paints before the children, so the line sits under the step icons; spacedBy sets
    // the gap between rows.
    Column(
        modifier = modifier
            .drawBehind(offscreenBounds),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.stepSpacing),
    ) {
        // The third argument is true only for index 0. The trailing block is the row's extra
        // content slot.
        steps.forEachIndexed { index, step ->
            FenriVoStepRow(
                step.iconResId,
                AnnotatedString(stringResource(step.titleResId)),
                index == 0,
            ) {
                // Only the last step shows the gift status
                if (index == steps.lastIndex) {
                    // With four steps, lastIndex is 3, so only the food row renders the spinner or
                    // the button.
                    FenriVoGiftStatus(status, onAction)
                }
            }
        }
    }
}
