/*
 * Receives each throwable from the reminder list's error flow and shows it on the fragment through
 * the showError extension.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import app.dogo.com.dogo_android.util.extensionfunction.showError

internal class ErrorCollector(private val fragment: ReminderListFragment) :
    FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    private suspend fun handleError(e: Throwable) {
        fragment.showError(e)
    }
}
