/*
 * Holds the interval values in a ViewModel, which outlives configuration changes.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import androidx.lifecycle.ViewModel

class IntervalViewModel(
    val intervalList: List<Long>,
) : ViewModel()
