/*
 * Holds the interval list that ReminderIntervalDialog supplies through Koin parameters.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import androidx.lifecycle.ViewModel

class ReminderIntervalViewModel(private val intervalList: List<Long>) : ViewModel() {
    fun getIntervalList() = intervalList
}
