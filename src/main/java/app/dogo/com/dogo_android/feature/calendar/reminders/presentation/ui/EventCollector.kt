package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import kotlinx.coroutines.flow.FlowCollector
import reminders.NavigationEvent

internal class EventCollector(private val fragment: ReminderListFragment) :
    FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        handleUiEvent(value)
    }

    private suspend fun handleUiEvent(value: NavigationEvent) {
        when (val event = value) {
            is NavigationEvent.Open -> fragment.openEventDetails(event.eventId, event.typeId)
            // Routing through the back dispatcher lets registered callbacks run. If the fragment
            // has no activity, nothing happens.
            NavigationEvent.Back -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
