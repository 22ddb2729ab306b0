/*
 * Turns speed readings into snackbar states and maps them to UI commands. onSpeedUpdate moves the
 * state to Pending. The UI collects commands and calls markShown once the snackbar is displayed,
 * and dismiss when it closes. hideIfStale takes effect only when a caller invokes it, since
 * nothing in the class schedules it. All public methods synchronize on the instance because they
 * share the same mutable fields.
 */
package app.dogo.com.dogo_android.feature.walk.common.domain

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.analytics.WalkEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Speed-based state machine: a speed above 16 km/h begins the trigger
 * window, staying at or below it for at least 10 s cancels it.
 * Sends [SnackbarCommand.Show] at most 3 times until [reset], with a 5-minute
 * cooldown after each time it is shown. Speed updates older than 20 s hide it.
 */
class WalkingSpeedSnackbarInteractor(private val timeUtils: Utilities) {

    companion object {
        private val LOW_SPEED_RESET_DELAY = 10.seconds
        private val DISMISS_COOLDOWN = 5.minutes
        private val STALE_SPEED_TIMEOUT = 20.seconds
    }

    /**
     * Stays true for the whole episode even when canShow blocked Pending, so a blocked episode
     * never retries until hide clears it.
     */
    private var speedTriggered = false
    /**
     * Start of the current low-speed run, taken from segment timestamps rather than the clock.
     */
    private var lowSpeedSinceMs: Long? = null
    private var lastSpeedUpdateMs: Long? = null

    private var shownCount = 0
    private var lastShownMs: Long? = null

    /**
     * Example: shown at 1,000 ms and now 250,000 ms gives 249 s, which is under 300 s, so this
     * returns false.
     */
    private fun canShow(): Boolean {
        if (shownCount >= 3) return false
        val last = lastShownMs ?: return true
        return (timeUtils.nowMillis - last).toDuration(DurationUnit.MILLISECONDS) >= DISMISS_COOLDOWN
    }

    /**
     * Clearing the trigger lets the next fast update start a new episode; the shown count and
     * cooldown are untouched.
     */
    private fun hide() {
        speedTriggered = false
        lowSpeedSinceMs = null
        mutableState.value = SnackbarState.Hidden
    }

    /** Current snackbar state. */
    private val mutableState = MutableStateFlow<SnackbarState>(SnackbarState.Hidden)
    private val state: StateFlow<SnackbarState> = mutableState.asStateFlow()

    /** Commands emitted to the UI layer (see [SnackbarCommand]); the initial hidden state is skipped. */
    val commands: Flow<SnackbarCommand> = CommandFlow(
        state.dropWhile { it == SnackbarState.Hidden }
    )

    /**
     * dropWhile only skips leading Hidden values, so each later Hidden becomes Dismiss. A
     * collector that joins during Shown gets no command. Being StateFlow-based, a quick Hidden,
     * Pending, Hidden sequence can be conflated away.
     */
    private class CommandFlow(
        private val source: Flow<SnackbarState>
    ) : Flow<SnackbarCommand> {
        override suspend fun collect(collector: FlowCollector<SnackbarCommand>) {
            source.collect(CommandEmitter(collector))
        }

        private class CommandEmitter(
            private val downstream: FlowCollector<SnackbarCommand>
        ) : FlowCollector<SnackbarState> {
            override suspend fun emit(value: SnackbarState) {
                when (value) {
                    SnackbarState.Pending -> downstream.emit(SnackbarCommand.Show)
                    SnackbarState.Hidden -> downstream.emit(SnackbarCommand.Dismiss)
                    SnackbarState.Shown -> { /* no UI command */ }
                }
            }
        }
    }

    @Synchronized
    fun hideIfStale() {
        if (!speedTriggered) return
        val last = lastSpeedUpdateMs ?: return
        // Example: last update at 100,000 ms and now 120,000 ms gives 20 s, so the snackbar hides.
        if ((timeUtils.nowMillis - last).toDuration(DurationUnit.MILLISECONDS) >= STALE_SPEED_TIMEOUT) hide()
    }

    @Synchronized
    fun dismiss() = hide()

    @Synchronized
    fun markShown() {
        // The count and cooldown start here, not at Pending, and a repeated call cannot count
        // twice.
        if (mutableState.value != SnackbarState.Pending) return
        AnalyticsTracker.trackAppEvent(WalkEvents.exceededWalkingSpeedSnackbarShown.build())
        shownCount++
        lastShownMs = timeUtils.nowMillis
        mutableState.value = SnackbarState.Shown
    }

    @Synchronized
    fun onSpeedUpdate(speedKph: Double, segmentStartTimeMs: Long, segmentEndTimeMs: Long) {
        // Uses the clock for staleness, while the low-speed duration uses segment times.
        lastSpeedUpdateMs = timeUtils.nowMillis
        // Exactly 16.0 counts as low speed.
        if (speedKph > 16.0) {
            lowSpeedSinceMs = null
            if (!speedTriggered) {
                speedTriggered = true
                if (canShow()) mutableState.value = SnackbarState.Pending
            }
        } else if (speedTriggered) {
            // Example: the run starts at 100,000; a segment end of 108,000 gives 8 s and keeps the
            // snackbar, while 110,000 gives 10 s and hides it.
            val lowSpeedStart = lowSpeedSinceMs ?: segmentStartTimeMs.also { lowSpeedSinceMs = it }
            if (
                (segmentEndTimeMs - lowSpeedStart).milliseconds >= LOW_SPEED_RESET_DELAY
            ) hide()
        }
    }

    @Synchronized
    fun reset() {
        // Hiding first means a visible snackbar receives Dismiss.
        hide()
        shownCount = 0
        lastShownMs = null
    }
}
