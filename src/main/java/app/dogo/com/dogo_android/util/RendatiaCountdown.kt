/*
 * Every 1000 ms, a ticker pulls a tracker and the current time from the supplied lambdas and posts
 * the formatted time left into countdownText. When there is no tracker, or the tracker is not in
 * countdown mode, it posts an empty string and stops itself. Sources can be given to the
 * constructor or set later. Until both are set, ticks do nothing and the ticker keeps running.
 */
package app.dogo.com.dogo_android.util

import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.service.DateUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the time left until the rendatia tracker's next state, refreshed every second while started.
 */
class RendatiaCountdown(
    private val tickerDisabled: Boolean = false,
    private var rendatiaTrackerSource: (() -> RendatiaTracker?)? = null,
    private var currentTimeMsSource: (() -> Long)? = null,
) {
    val countdownText = MutableLiveData<String>()

    private val ticker = SimpleTickerTimer(tickerDisabled).apply {
        configure(1000L) {
            // If either source is missing, the tick does nothing and does not stop the ticker.
            rendatiaTrackerSource?.let { trackerSource ->
                currentTimeMsSource?.let { currentTimeMsSource ->
                    val tracker = trackerSource()
                    val currentTimeMs = currentTimeMsSource()
                    // This stops the ticker, so start must be called again to resume.
                    if (tracker == null || !tracker.isInCountDownMode(currentTimeMs)) {
                        countdownText.postValue("")
                        stop()
                    } else {
                        // postValue allows the tick to run off the main thread.
                        countdownText.postValue(
                            DateUtils.formatDuration(tracker.getMillisTillNextState(currentTimeMs)),
                        )
                    }
                }
            }
        }
    }

    /**
     * A replaced source takes effect from the next tick.
     */
    fun setCurrentTimeMsSource(currentTimeMsSource: () -> Long) {
        this.currentTimeMsSource = currentTimeMsSource
    }

    fun setRendatiaTrackerSource(rendatiaTrackerSource: () -> RendatiaTracker?) {
        this.rendatiaTrackerSource = rendatiaTrackerSource
    }

    fun start(scope: CoroutineScope) {
        ticker.start(scope)
    }

    fun stop() {
        ticker.stop()
    }
}
