/*
 * Tracks how long a trick session runs against a two-minute target. A count-up timer ticks every
 * second, and each tick updates the elapsed seconds, a one-shot limit-change event and the
 * over-limit flag, while a mediator derives progress from 0 to 1. Call start before finish; finish
 * stops the timer and logs its duration for the trick.
 */
package app.dogo.com.dogo_android.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.dogo.com.dogo_android.repository.interactor.TrainingTimeInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import livedata.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrickTimerViewModel(private val propertyBundle: PropertyBundle) : KoinComponent {

    data class PropertyBundle(val trickId: String)

    companion object

    private val interactor: TrainingTimeInteractor by inject()

    /**
     * Progress reaches 1 at 120 seconds, but overLimit turns true only from 121.
     */
    val totalSeconds: Long = 120
    private val timer = CountUpTimer()

    val running = MutableLiveData(false)

    val elapsedSecondsLive = MutableLiveData(0L)

    val progress: LiveData<Float>

    val overLimit = MutableLiveData(false)

    // Emits whether the over-limit state changed on the latest tick.
    val limitChanged = SingleLiveEvent<Boolean>()

    init {
        val progressMediator = MediatorLiveData<Float>(0f)
        // For example, 60 seconds gives 60/120 = 0.5, and any value past 120 is clamped to 1.
        progressMediator.addSource(elapsedSecondsLive) { seconds ->
            val progress = (seconds.toFloat() / totalSeconds).coerceIn(0f..1f)
            progressMediator.postValue(progress)
        }
        // Observers see progress only when its value changes.
        progress = progressMediator.distinctUntilChanged()
        timer.setOnTickListener(1000L) { millis ->
            val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            val currentOverLimit = currentSeconds > totalSeconds
            elapsedSecondsLive.value = currentSeconds
            // This must run before overLimit is assigned, because the comparison reads the
            // previous flag.
            limitChanged.value = previousLimitDifferent(currentOverLimit)
            overLimit.value = currentOverLimit
        }
    }

    private fun previousLimitDifferent(currentOverLimit: Boolean): Boolean {
        return currentOverLimit != overLimit.value
    }

    fun getElapsedMillis() = timer.getElapsedMillis()

    fun getElapsedSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(getElapsedMillis())

    fun finish() {
        // When the timer is not running, nothing is stopped or logged.
        if (timer.isRunning()) {
            timer.stop()
            running.value = false
            interactor.logTrickDuration(
                timer.getDuration(),
                propertyBundle.trickId
            )
        }
    }

    fun start(coroutine: CoroutineScope) {
        timer.start(coroutine)
        running.value = true
    }

}
