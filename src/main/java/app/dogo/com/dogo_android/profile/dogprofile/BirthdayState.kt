/*
 * Keeps a birthday as separate year, month and day LiveData values that a form can edit, all
 * seeded from one Calendar built from the optional initial time. getTimeMillis writes the edited
 * values back into that Calendar and returns its time in milliseconds.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.service.DateUtils
import common.AppDispatchers
import java.util.Calendar

class BirthdayState(initialBirthdayTimeMs: Long?) {

    private val calendar: Calendar = DateUtils.toCalendar(initialBirthdayTimeMs)

    val yearData = MutableLiveData(calendar.get(Calendar.YEAR))
    val monthData = MutableLiveData(calendar.get(Calendar.MONTH))
    val dayData = MutableLiveData(calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * Only the date fields are set, so the time of day stays as the initial Calendar had it. A
     * missing value falls back to 0, and the month stays zero-based as Calendar.MONTH gives it.
     */
    private fun syncCalendar(): Long {
        calendar.set(
            yearData.value ?: 0,
            monthData.value ?: 0,
            dayData.value ?: 0,
        )
        return calendar.time.time
    }

    fun getTimeMillis(): Long {
        val timeMillis = syncCalendar()
        // The value is passed to checkNonZeroTime before it is returned.
        AppDispatchers.checkNonZeroTime(timeMillis)
        return timeMillis
    }
}
