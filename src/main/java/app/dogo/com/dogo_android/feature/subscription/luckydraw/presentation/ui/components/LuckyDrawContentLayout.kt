package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animations.AnimationType
import app.dogo.com.dogo_android.compose.buttonWithAnimatedLoading
import app.dogo.resources.StringIds
import luckywheel.LuckyWheelState
import luckywheel.LuckyWheelProduct

/**
 * The lucky draw screen: close button, header texts, the wheel (with fireworks and the prize once
 * it stops) and the call to action. The caller owns the phase and moves it on through the
 * animation callbacks.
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
    val context = LocalContext.current
    val isCompleted = animationPhase == LuckyWheelState.COMPLETED
    Column(
        modifier = Modifier.fillMaxSize().background(brush = LuckyDrawStyles.gradientBrush),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextButton(onClick = onCloseScreen, modifier = Modifier.align(Alignment.Start)) {
            Text(text = "✕", color = Color.White)
        }
        Text(
            text = if (isCompleted) stringResource(StringIds.completedHeaderText) else context.resolveKey(headline),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        if (!isCompleted) {
            Text(
                text = context.resolveKey(subheadline),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            val wheelModifier = Modifier.fillMaxWidth().aspectRatio(375f / 812f)
            if (animationPhase == LuckyWheelState.FIREWORKS) {
                FireworksAnimation(
                    animation = AnimationType.Fireworks,
                    modifier = wheelModifier,
                    onFireworksComplete = onAnimationFinishedCallback,
                )
            }
            LuckyDrawWheelAnimation(
                animationPhase = animationPhase,
                startAnimationRes = startAnimationRes,
                finalAnimationRes = endAnimationRes,
                startAnimationDuration = finalAnimationTimeUnNormalizedInMillis,
                onStartAnimationComplete = onEndAnimationCreatedIdleCallback,
                onOutcomeShown = onAnimationCreated,
                modifier = wheelModifier,
            )
            if (isCompleted) {
                SuccessAnimation(animation = AnimationType.Success, modifier = wheelModifier)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = giftInformation.displayValue, color = Color.White, style = MaterialTheme.typography.displaySmall)
                    Text(
                        text = context.resolveKey(giftInformation.discountTextKey, giftInformation.value),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        buttonWithAnimatedLoading(
            text = stringResource(if (isCompleted) StringIds.completedButtonText else StringIds.defaultButtonText),
            loading = phaseLoading,
            onClick = onCTAClicked,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
        )
    }
}

/** The string named by a remote text key ("a.b.c" names the string a_b_c), else the key itself. */
@SuppressLint("DiscouragedApi")
private fun Context.resolveKey(key: String, vararg args: Any): String {
    val id = resources.getIdentifier(key.replace('.', '_'), "string", packageName)
    return if (id == 0) key else getString(id, *args)
}
