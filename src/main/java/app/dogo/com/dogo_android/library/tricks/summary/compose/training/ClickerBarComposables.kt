/*
 * Builds the bottom bar for a trick summary training screen: a pressable clicker image beside a
 * finish button. ClickerButton shows a pressed image while a finger is down. Each press calls the
 * feedback helper and the volume helper before the image is released. The helper's observing is
 * tied to the button's time in composition. TrickSummaryClickerBottomBar places a divider above a
 * row holding the rotated clicker and a finish button that fills the rest of the width.
 */
package app.dogo.com.dogo_android.library.tricks.summary.compose.training

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.bottomBarSurface
import app.dogo.com.dogo_android.util.HapticFeedbackHelper
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

@Composable
private fun ClickerButton(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Remembered so one helper instance lasts for the whole composition, which keeps the
    // startObserving and stopObserving calls on the same object.
    val soundPlayerWithPreference = remember { HapticFeedbackHelper(context) }
    val volumeHelper = remember { VolumeHelper(context) }
    // Held as Compose state so that setting it inside the gesture handler recomposes the Image
    // with the other painter.
    var isPressed by remember { mutableStateOf(false) }

    val painter = painterResource(DrawableRes.clicker_button)
    val pressedPainter = painterResource(DrawableRes.clicker_button_pressed)

    // The Unit key runs this once when the button enters composition, and onDispose stops
    // observing when it leaves, so observing does not outlive the button.
    DisposableEffect(Unit) {
        soundPlayerWithPreference.startObserving()
        onDispose {
            soundPlayerWithPreference.stopObserving()
        }
    }

    Image(
        painter = if (isPressed) pressedPainter else painter,
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Feedback and the volume message fire on press down rather than after a completed
                // tap. tryAwaitRelease suspends until the pointer lifts or the gesture is
                // cancelled, and either way the pressed image is cleared afterwards.
                detectTapGestures(
                    onPress = {
                        isPressed = true
                        soundPlayerWithPreference.onHapticRequest(context)
                        volumeHelper.showLowVolumeMessage(ResourceIds.alert_volume_increase_needed)
                        tryAwaitRelease() // Wait for press to finish
                        isPressed = false
                    }
                )
            }
    )
}

@Composable
fun TrickSummaryClickerBottomBar(scrollState: ScrollState, onFinish: () -> Unit, modifier: Modifier = Modifier) {
    val tertiaryBackgroundColor = colorResource(ColorRes.background_tertiary)

    // The scrollState is passed through unchanged and is not read here.
    bottomBarSurface(
        scrollState = scrollState,
        modifier = modifier.fillMaxWidth(),
        color = tertiaryBackgroundColor,
    ) {
        Column {
            HorizontalDivider(
                color = colorResource(ColorRes.divider),
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 32.dp),
            ) {
                // rotate only changes drawing, not layout, so the row still reserves the unrotated
                // 60dp by 48dp box for the clicker.
                ClickerButton(
                    modifier = Modifier.height(48.dp)
                        .width(60.dp)
                        .rotate(65f),
                )

                Spacer(modifier = Modifier.width(16.dp))

                // weight(1f) gives the finish button all row width left after the 60dp clicker and
                // the 16dp spacer.
                dogoButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(ResourceIds.generic_finish),
                    icon = IconContent.LeadingIcon(
                        painter = painterResource(DrawableRes.finish_icon),
                    ),
                    onClick = onFinish,
                )
            }
        }
    }
}
