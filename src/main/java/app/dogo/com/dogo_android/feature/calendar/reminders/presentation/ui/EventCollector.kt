/*
 * Turns each effect from the view model's event flow into fragment navigation: Open goes to the
 * entry details screen and Close triggers back navigation.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import calendar.reminderlist.ReminderEffect

internal class EventCollector(private val fragment: ReminderListFragment) :
    FlowCollector<ReminderEffect> {

    override suspend fun emit(value: ReminderEffect) {
        handleUiEvent(value)
    }

    private suspend fun handleUiEvent(value: ReminderEffect) {
        when (val event = value) {
            is ReminderEffect.Open -> fragment.openEventDetails(event.id, event.typeId)
            // When the fragment has no activity, the chained ?. calls make Close do nothing.
            ReminderEffect.Close -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
