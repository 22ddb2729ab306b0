/*
 * Drives the training reminder screen. On creation it loads either the saved reminder or defaults
 * into activeDays and timeState, and setupLiveData reports the outcome. The user toggles days
 * through setDayState. onSaveClicked checks that at least one day is selected, then builds a
 * reminder from the saved one or a new one, persists and tracks it, and returns an optional
 * notification-permission bundle through saveLiveData. Both the setup and save coroutines throw
 * UnknownHostException when offline, and the Event fields built from the LiveData carry these
 * failures to the view.
 */
package app.dogo.com.dogo_android.reminder

import app.dogo.analytics.ReminderEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.PlanState
import app.dogo.com.dogo_android.util.ReminderWeekdays
import app.dogo.com.dogo_android.util.WeekdayUtils
import app.dogo.com.dogo_android.util.extensionfunction.bindErrors
import app.dogo.com.dogo_android.util.extensionfunction.bindSuccess
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import java.net.UnknownHostException
import java.util.Calendar
import java.util.UUID
import livedata.Event
import resource.Resource
import resources.R

class TrainingReminderViewModel(
    private val propertyBundle: PropertyBundle,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
    private val utilities: Utilities,
    private val reminderRepository: ReminderRepository,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    companion object

    /**
     * Style-derived parameters that ReminderViewStyler reads to pick the background and text.
     */
    val reminderParameters: ReminderParameters = ReminderParameters(propertyBundle.style)
    /** The help text shown from the reminder icon. */
    val helpContent: Int = R.string.training_reminder_help
    /**
     * Holds the picked hour and minute: the setup paths fill it through setTime, and buildReminder
     * reads it back.
     */
    val timeState: PlanState = PlanState(0L, true, false)
    val setupLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val saveLiveData: MutableLiveData<Resource<SaveResults>> = MutableLiveData()
    /**
     * Holds seven booleans, one per weekday, where true means the reminder is active on that day;
     * WeekdayUtils converts between this list and ReminderWeekdays.
     */
    val activeDays: MutableLiveData<MutableList<Boolean>> = MutableLiveData()

    val saveResultEvent: Event<SaveResults> = Event<SaveResults>().bindSuccess(saveLiveData)
    val setupErrorEventLive: Event<Throwable> = Event<Throwable>().bindErrors(setupLiveData)
    /**
     * Besides errors bound from saveLiveData, onSaveClicked sets this directly when no day is
     * selected.
     */
    val saveErrorEvent: Event<Throwable> = Event<Throwable>().bindErrors(saveLiveData)
    val permissionOutcome: Event<NotificationPermissionFlowOutcome> = notificationPermissionPopUpRepository.outcomeChannel

    init {
        // Loading starts as soon as the ViewModel is constructed, so the view can observe
        // setupLiveData straight away.
        setupScreenTimeData()
    }

    /**
     * Builds a reminder from scratch or from the saved one, applying the selected weekdays and time.
     */
    private fun buildReminder(original: TrainingReminderItem?, activeDayList: List<Boolean>): TrainingReminderItem {
        val reminder = original
            ?: TrainingReminderItem(ReminderWeekdays.allDays(), UUID.randomUUID().toString(), "", true)
        // Mutates the passed-in saved reminder in place when one exists.
        reminder.weekdays = WeekdayUtils.toReminderWeekdays(activeDayList, utilities.getCalendar())

        // If setup has not filled the time, hour and minute fall back to 0, giving midnight; with
        // 19 and 5 set, getTimeString(19, 5) is stored.
        val hourReminder = timeState.hourLiveData.value ?: 0
        val minuteReminder = timeState.minuteLiveData.value ?: 0
        reminder.time = TrainingReminderItem.getTimeString(hourReminder, minuteReminder)

        return reminder
    }

    private suspend fun saveReminder(reminder: TrainingReminderItem, isNew: Boolean) {
        // Tracking runs only after persistence returns, so a throwing save skips publishReminder.
        if (isNew) reminderRepository.saveTrainingReminder(reminder) else reminderRepository.updateTrainingReminder(reminder)
        publishReminder(reminder)
    }

    /**
     * Handles a tap on save, persisting the reminder and preparing the notification permission data.
     */
    private fun saveReminderTapped(activeDayList: List<Boolean>) {
        tracker.trackEvent(ReminderEvents.enableTrainingRemindersYesTapped)
        viewModelScope.launchWithResults(saveLiveData) {
            if (!connectivityService.isOnline()) throw UnknownHostException()
            // A null result means nothing is saved yet, so a new reminder is built and saved
            // instead of updated.
            val reminder = reminderRepository.getTrainingReminder()
            val reminderConfig = buildReminder(reminder, activeDayList)
            saveReminder(reminderConfig, reminder == null)
            SaveResults(
                notificationPermissionPopUpRepository.createBundleIfNeeded(
                    NotificationPermissionBundle.PermissionSource.TRAINING_REMINDER,
                    propertyBundle.viewSource
                )
            )
        }
    }

    /**
     * Initializes the screen with data from the saved reminder or default ones.
     */
    private fun setupScreenTimeData() {
        viewModelScope.launchWithResults(setupLiveData) {
            if (!connectivityService.isOnline()) throw UnknownHostException()
            val reminder = reminderRepository.getTrainingReminder()
            // A saved reminder takes precedence over the style; an onboarding screen without one
            // starts at 19:00 with every day on, and any other style starts at the current time.
            when {
                reminder != null -> loadReminderIntoState(reminder)
                propertyBundle.style == TrainingReminderScreen.Style.ONBOARDING -> applyOnboardingDefaults()
                else -> applyCurrentTime()
            }

            // The result only signals completion, because the loaded data lives in activeDays and
            // timeState.
            true
        }
    }

    private fun applyCurrentTime() {
        val nowItems = utilities.getCalendar()
        val defaultList = defaultDayList()
        activeDays.value = defaultList
        // Preselects the current time, so opening the screen at 14:37 shows 14:37.
        timeState.setTime(nowItems.get(Calendar.HOUR_OF_DAY), nowItems.get(Calendar.MINUTE))
    }

    private fun applyOnboardingDefaults() {
        val defaultList = defaultDayList()
        activeDays.value = defaultList
        timeState.setTime(19, 0)
    }

    private fun loadReminderIntoState(reminder: TrainingReminderItem) {
        val calendar = utilities.getCalendar()
        // Uses the same calendar source as buildReminder, so loading and saving map weekdays the
        // same way.
        activeDays.value = WeekdayUtils.toDayList(reminder.weekdays, calendar).toMutableList()
        // The stored time is split on ":" and each part is trimmed of spaces and control
        // characters; an unparsable hour becomes 19 and an unparsable minute 0, so " 07: 30" gives
        // 7:30.
        val toks = reminder.time.split(":").toTypedArray()
        timeState.setTime(
            toks[0].trim { it <= ' ' }.toIntOrNull() ?: 19,
            toks[1].trim { it <= ' ' }.toIntOrNull() ?: 0
        )
    }

    /**
     * Seven entries, all true, so every weekday starts active.
     */
    private fun defaultDayList(): MutableList<Boolean> = (0..6).map { true }.toMutableList()

    /**
     * Saving requires at least one true entry, and an empty list fails this check.
     */
    private fun containsSelectedDay(activeDayList: List<Boolean>): Boolean = activeDayList.contains(true)

    private fun publishReminder(reminder: TrainingReminderItem) {
        tracker.setTrainingReminderProperties(reminder)
        tracker.trackTrainingReminderViewed(reminder, propertyBundle.viewSource)
    }

    // MARK: - Event handler
    fun reloadSetupData() = setupScreenTimeData()

    /**
     * Before setup finishes the list is empty, which makes onSaveClicked report
     * NoDaySelectedException.
     */
    private fun currentDayList(): List<Boolean> = activeDays.value ?: emptyList()

    class NoDaySelectedException : IllegalStateException()

    /**
     * Adjusts the activation state of a weekday in the selected days.
     */
    fun setDayState(dayPosition: Int, newState: Boolean) {
        // Missing entries are padded to seven with true, so positions 0 to 6 are valid even before
        // setup; for example, setDayState(2, false) on no data gives true, true, false, true,
        // true, true, true.
        val newItems = activeDays.value ?: mutableListOf()
        while (newItems.size < 7) newItems.add(true)
        newItems[dayPosition] = newState
        // Reassigning the value notifies observers even though the same list instance was mutated.
        activeDays.value = newItems
    }

    fun onSaveClicked() {
        val activeDayList = currentDayList()
        if (containsSelectedDay(activeDayList)) {
            saveReminderTapped(activeDayList)
        } else {
            // No network work starts in this case; the error goes straight to the view.
            saveErrorEvent.value = NoDaySelectedException()
        }
    }

    fun markReminderShown() {
        preferenceService.setReminderShownTimestamp(utilities.getNowMillis())
    }

    fun dispatchPermissionBundle(bundle: NotificationPermissionBundle) {
        notificationPermissionPopUpRepository.dispatchBundle(bundle)
    }

    // MARK: - Extra properties
    data class PropertyBundle(
        val style: TrainingReminderScreen.Style,
        val viewSource: String
    )

    data class SaveResults(
        val permissionData: NotificationPermissionBundle?
    )
}
