/*
 * Loads the MelnoVio reminders of the selected dog and lets the user switch single reminders on or
 * off. loadData and setReminderState both run in viewModelScope through launchInto with
 * loadResults as the target, so each one ends by returning fresh ListData or by throwing.
 * reminders comes from loadResults through mapTo and errors through toErrors, so observers read
 * those rather than the raw resource.
 */
package app.dogo.com.dogo_android.reminder.rendatia

import resource.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.launchInto
import app.dogo.com.dogo_android.util.extensionfunction.mapTo
import app.dogo.com.dogo_android.util.extensionfunction.toErrors
import app.dogo.analytics.CalendarEvents
import app.dogo.shared.models.event.TypeParam
import livedata.SingleLiveEvent
import java.net.UnknownHostException

class MelnoVioListViewModel(
    private val tracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val reminderRepository: ReminderRepository,
    private val connectivityService: ConnectivityService
) : ViewModel() {

    val loadResults = MutableLiveData<Resource<ListData>>()

    /**
     * Unwraps a loaded batch into the plain reminder list that feeds reminders.
     */
    private fun extractReminders(batch: ValueWrapper<ListData>): List<RendatiaRemindersItem> {
        val data = batch.value
        return data.reminders
    }

    val reminders = MediatorLiveData<List<RendatiaRemindersItem>>().mapTo(loadResults, ::extractReminders)

    val errors = SingleLiveEvent<Throwable>().toErrors(loadResults)

    /**
     * The selected dog id is read before each fetch, so the list always follows the currently
     * selected dog.
     */
    private suspend fun getListData(): ListData {
        val id = userRepository.getSelectedDogId()
        return ListData(reminderRepository.getMelnoVioByDogId(id))
    }

    fun loadData() {
        viewModelScope.launchInto(loadResults) {
            // Offline calls throw before any repository access, so a missing connection reaches
            // loadResults as an ordinary load failure.
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }
            getListData()
        }
    }

    fun trackRendatiaTap() {
        val panelViewEvent = CalendarEvents.setReminderTapped
            .withParameter(TypeParam() to "rendatia")
        tracker.logEvent(panelViewEvent)
    }

    /**
     * Activating a reminder whose time overlaps another one is refused. Deactivating a reminder is
     * always written to the repository.
     */
    fun setReminderState(reminder: RendatiaRemindersItem, newState: Boolean) {
        viewModelScope.launchInto(loadResults) {
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }
            // Only an activation can collide with another reminder's time
            val overlap = if (newState) {
                reminderRepository.isTimeIntervalOverlapping(reminder)
            } else false

            if (overlap) {
                // The refused toggle is reverted on the passed object itself, and the repository
                // is left unchanged.
                reminder.isActive = false
                errors.postValue(MelnoVioViewModel.RendatiaExceptions.TimeOverlap())
            } else {
                reminderRepository.updateMelnoVioState(reminder.dogId, reminder.reminderId, newState)
            }

            // Both branches reload the list, so the view shows the stored states and not the state
            // it requested.
            getListData()
        }
    }
}
