package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import luckywheel.LuckyWheelState
import luckywheel.LuckyWheelProduct

/**
 * The lucky draw screen under the name the fragment calls: [LuckyDrawContent] with the wheel's
 * start and end animations and the start clip's end. The caller owns the phase and moves it on
 * through the animation callbacks.
 */
@Composable
fun LuckyDrawContentLayout(
    animationPhase: LuckyWheelState,
    phaseLoading: Boolean,
    headline: String,
    subheadline: String,
    giftInformation: LuckyWheelProduct,
    @RawRes startAnimationRes: Int,
    @RawRes endAnimationRes: Int,
    finalAnimationTimeUnNormalizedInMillis: Float,
    onEndAnimationCreatedIdleCallback: () -> Unit,
    onAnimationCreated: () -> Unit,
    onAnimationFinishedCallback: () -> Unit,
    onCTAClicked: () -> Unit,
    onCloseScreen: () -> Unit,
) {
    LuckyDrawContent(
        animationPhase = animationPhase,
        isLoading = phaseLoading,
        count = startAnimationRes,
        limit = endAnimationRes,
        progress = finalAnimationTimeUnNormalizedInMillis,
        headerText = headline,
        subHeaderText = subheadline,
        outcome = giftInformation,
        onStartAnimationComplete = onEndAnimationCreatedIdleCallback,
        onOutcomeShown = onAnimationCreated,
        onFireworksComplete = onAnimationFinishedCallback,
        onClick = onCTAClicked,
        onCloseClick = onCloseScreen,
    )
}
