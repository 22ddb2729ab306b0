/*
 * Splits a birthday timestamp into year, month and day live values for editing, then rebuilds a
 * timestamp from them and runs it through BirthdayValidator before returning it.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.service.TimeUtils
import java.util.Calendar
import validation.BirthdayValidator

class DogProfileViewModel(initialBirthdayTimeMs: Long?) {
    private val calendar = TimeUtils.toCalendar(initialBirthdayTimeMs)
    private val yearState: MutableLiveData<Int> = MutableLiveData(calendar[Calendar.YEAR])
    private val monthState: MutableLiveData<Int> = MutableLiveData(calendar[Calendar.MONTH])
    private val dayState: MutableLiveData<Int> = MutableLiveData(calendar[Calendar.DAY_OF_MONTH])

    val day: MutableLiveData<Int>
        get() = dayState

    val month: MutableLiveData<Int>
        get() = monthState

    val year: MutableLiveData<Int>
        get() = yearState

    private val timeMs: Long
        get() {
            // Only year, month and day are set on the shared calendar, so the initial time of day
            // persists; a missing value becomes 0.
            calendar[yearState.value ?: 0, monthState.value ?: 0] =
                dayState.value ?: 0
            return calendar.time.time
        }

    fun getBirthdayTimeMs() = timeMs.let {
        BirthdayValidator.requireFutureDate(it)
        it
    }
}
