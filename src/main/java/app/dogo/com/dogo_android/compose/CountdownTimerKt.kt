/*
 * Exposes a Compose countdown toward an end time as state holding the remaining milliseconds. A
 * running flag, recreated whenever endTimeMs changes, keys a DisposableEffect that starts a
 * fixed-rate Timer. Each tick writes the remaining time. The first tick at or past the end clears
 * the flag, which disposes the effect, cancels the timer and zeroes the value.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dogo.com.dogo_android.repository.domain.CouponTimer
import app.dogo.com.dogo_android.service.DateUtils
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * Remembers a countdown that ticks every [tickMs] until [endTimeMs] is reached.
 */
@Composable
fun rememberCountdownTimer(
    endTimeMs: Long,
    onCancel: () -> Unit = {},
    onTick: (Boolean) -> Unit = {},
    tickMs: Long = 1000,
): State<CouponTimer> {
    // Track if timer is running
    val isRunning = remember(endTimeMs) { mutableStateOf(isCountdownActive(endTimeMs)) }

    // This is not keyed on endTimeMs; the effect's start and dispose paths reset it instead.
    val countdownTimer = remember { mutableStateOf(CouponTimer(0L)) }

    // Start the timer while running and stop it when the running state changes
    DisposableEffect(getRunningState(isRunning), endTimeMs) {
        val timer: Timer?
        if (getRunningState(isRunning)) {
            timer = fixedRateTimer("countdown_timer", false, 0L, tickMs) {
                // Example: with the end 5000 ms ahead and the default 1000 ms tick, ticks yield
                // about 5000, 4000, …, 1000; then a value at or below zero stops the countdown and
                // calls onCancel.
                val millisUntilFinished = endTimeMs - DateUtils.currentTimeMs()
                if (millisUntilFinished > 0) {
                    setTimerValue(countdownTimer, CouponTimer(millisUntilFinished))
                } else {
                    setRunningState(isRunning, running = false)
                    onCancel()
                }
            }
        } else {
            setTimerValue(countdownTimer, CouponTimer(0L))
            timer = null
        }
        // Runs once per effect start with the running flag, not on every tick.
        onTick(getRunningState(isRunning))
        onDispose {
            timer?.cancel()
            setTimerValue(countdownTimer, CouponTimer(0L))
        }
    }

    return remember { derivedStateOf { getTimerValue(countdownTimer) } }
}

private fun isCountdownActive(endTimeMs: Long): Boolean = endTimeMs > DateUtils.currentTimeMs()

private fun getTimerValue(state: MutableState<CouponTimer>): CouponTimer = state.value

private fun setTimerValue(
    state: MutableState<CouponTimer>,
    value: CouponTimer,
) {
    state.value = value
}

private fun getRunningState(state: MutableState<Boolean>): Boolean = state.value

private fun setRunningState(
    state: MutableState<Boolean>,
    running: Boolean,
) {
    state.value = running
}
