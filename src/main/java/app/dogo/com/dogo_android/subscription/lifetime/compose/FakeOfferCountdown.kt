/*
 * Shows a segmented countdown only while its end time lies in the future, expanding it into view
 * and shrinking it away when the timer reports it has finished.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimer
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerData
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerStyle

@Composable
fun FakeOfferCountdown(modifier: Modifier = Modifier, endTimeMs: Long?, style: SegmentedCountdownTimerStyle) {
    // Computed only on first composition, because remember has no key, so a later endTimeMs does
    // not re-show it; null or an end time at or before now never shows the timer.
    var isVisible by remember { mutableStateOf(endTimeMs != null && endTimeMs > DateUtils.currentTimeMillis()) }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val data = SegmentedCountdownTimerData(
                style = style,
                endTimeMs = endTimeMs ?: 0L
            )

            // Setting isVisible false runs the shrink exit, and nothing sets it back to true.
            SegmentedCountdownTimer(data, onFinished = {
                isVisible = false
            })
        }
    }
}
