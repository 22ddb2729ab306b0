package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.dogo.com.dogo_android.repository.domain.CouponTimer
import app.dogo.com.dogo_android.service.NotificationHelper

import java.util.Timer
import java.util.TimerTask

private fun hasTimeLeft(endTimeMs: Long): Boolean = endTimeMs > NotificationHelper.nowMillis

/**
 * Returns a [State] of [CouponTimer] that counts down until [endTimeMs].
 * Cancels itself when the composable leaves the composition or the time runs out.
 * The first tick runs immediately, without an initial delay.
 *
 * @param endTimeMs Target end time in epoch milliseconds.
 * @param onFinished Called when the timer reaches zero.
 * @param onResult Called with whether time is left each time the countdown is (re)started.
 * @param intervalMs Update interval in milliseconds (default = 1000).
 * @return State containing current CouponTimer (remaining time)
 */
@Composable
fun rememberCountdownTimer(
    endTimeMs: Long,
    onFinished: () -> Unit = {},
    onResult: (Boolean) -> Unit = {},
    intervalMs: Long = 1000L,
): State<CouponTimer> {
    // Whether the countdown is still running
    var isTimeLeft by remember(endTimeMs) { mutableStateOf(hasTimeLeft(endTimeMs)) }
    var timerState by remember { mutableStateOf(CouponTimer(0L)) }

    // Register countdown
    DisposableEffect(isTimeLeft, endTimeMs) {
        val timer = if (isTimeLeft) {
            Timer("countdown_timer", false)
        } else {
            null
        }
        if (isTimeLeft) {
            // A delay of 0 makes the first tick fire at once, so the display never waits one
            // interval showing 0.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Remaining time is worked out again from the clock on every tick, so a late
                    // tick does not throw off the count. For example, with the end 2500 ms away,
                    // the ticks show 2500, 1500 and 500, and the next one ends the countdown.
                    val t = endTimeMs - NotificationHelper.nowMillis
                    if (t > 0) {
                        timerState = CouponTimer(t)
                    } else {
                        // Setting this to false changes the effect key. The effect then disposes
                        // this timer and runs again down the else branch, so onResult(false) is
                        // called once more.
                        isTimeLeft = false
                        cancel()
                        onFinished()
                    }
                }
            }, 0L, intervalMs)
        } else {
            timerState = CouponTimer(0)
        }
        onResult(isTimeLeft)

        // The displayed value drops to 0 whenever the effect restarts or leaves the composition.
        onDispose {
            timerState = CouponTimer(0)
            timer?.cancel()
        }
    }

    return remember {
        derivedStateOf {
            timerState
        }
    }
}
