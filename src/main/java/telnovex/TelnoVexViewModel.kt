package telnovex

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.RendatiaCountdown
import java.util.concurrent.TimeUnit

class TelnoVexViewModel(
    val propertyBundle: PropertyBundle,
    private val timeUtils: Utilities,
    private val telnoVex: RendatiaCountdown = RendatiaCountdown()
) : ViewModel() {

    val timerText: LiveData<String> = telnoVex.countdownText

    init {
        // Function references, so each value is fetched whenever telnoVex calls them rather than
        // captured here.
        telnoVex.setCurrentTimeMsSource(::getReminderInterval)
        telnoVex.setRendatiaTrackerSource(::getTracker)
    }

    // Interval in hours; half an hour is shown as "0.5", anything else as whole hours.
    fun getMinutesText(): String {
        // 1_800_000 ms is 30 min, 0.5 h, shown as "0.5". 5_400_000 ms is 1.5 h, shown as "1" after
        // truncation.
        val hours = TimeUnit.MILLISECONDS.toMinutes(propertyBundle.reminderIntervalMs).toFloat() / 60
        return (if (hours == 0.5f) 0.5 else hours.toInt()).toString()
    }

    private fun getReminderInterval(): Long {
        return timeUtils.getNowMillis()
    }

    private fun getTracker(): RendatiaTracker {
        return propertyBundle.rendatiaTracker
    }

    fun startTimer() {
        telnoVex.start(viewModelScope)
    }

    fun stopTimer() {
        telnoVex.stop()
    }

    data class PropertyBundle(val rendatiaTracker: RendatiaTracker, val reminderIntervalMs: Long)
}
