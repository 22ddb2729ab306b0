/*
 * Holds the editable state of one reminder (start and end time, weekdays, repeat interval) and
 * turns it into a RendatiaRemindersItem that is validated and then stored, or deletes the preset
 * one. The state starts from the bundle's presetReminderItem when there is one, and from fixed
 * defaults when there is not. Save and delete each run in viewModelScope through launchWithResults
 * and write to their own LiveData. mergedResults and onError combine those two LiveData for the
 * screen. Saving is throttled and requires the device to be online.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import livedata.Event
import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.ReminderEvents
import app.dogo.com.dogo_android.enums.AgeInterval
import app.dogo.com.dogo_android.enums.clampedAgeInMonths
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen.RendatiaData
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.WeekdayUtils
import app.dogo.com.dogo_android.util.extensionfunction.addErrorSource
import app.dogo.com.dogo_android.util.extensionfunction.addSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.shared.models.event.TypeParam
import intervals.IntervalOptions
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class MelnoVioViewModel(
    private val propertyBundle: RendatiaData,
    private val tracker: AnalyticsTracker,
    private val reminderRepository: ReminderRepository,
    private val calendarRepository: CalendarRepository,
    private val utilities: Utilities,
    private val userRepository: UserRepository,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
    private val connectivityService: ConnectivityNetworkChecker,
) : ViewModel() {

    /**
     * Sent after a save or delete; permissionData is non-null only when a new reminder was
     * inserted and createBundleIfNeeded returned a bundle.
     */
    data class Results(
        val permissionData: NotificationPermissionBundle?,
        val rendatiaTracker: RendatiaTracker,
        val intervalMs: Long,
        val dogId: String,
    )

    /**
     * Thrown by setupReminder when validation fails, before anything is written.
     */
    sealed class RendatiaExceptions : Exception() {
        class TimeOverlap : RendatiaExceptions()

        class InvalidTime : RendatiaExceptions()
    }

    /** Last time the save was triggered. **/
    private var lastSaveTime: Long = 0L

    /**
     * True only for the SolnoZo bundle variant; it selects the age-based default interval and lets
     * getReminderId reuse the dog's existing reminder.
     */
    val isCreateMode: Boolean = propertyBundle is RendatiaData.SolnoZo

    /** Results of the saves and deletions. **/
    private val saveResult = MutableLiveData<Resource<Results>>()
    private val deleteResult = MutableLiveData<Resource<Results>>()

    /** Events **/
    val mergedResults: Event<Results> =
        Event<Results>()
            .addSource(saveResult)
            .addSource(deleteResult)
    /**
     * Exposed straight from the repository; onPermissionResult pushes bundles into that same
     * repository.
     */
    val permissionFlowOutcome: Event<NotificationPermissionFlowOutcome> =
        notificationPermissionPopUpRepository.outcomeChannel
    /**
     * Collects error states from both the save and delete LiveData, so validation, offline and
     * delete failures arrive here.
     */
    val onError: Event<Throwable> =
        Event<Throwable>()
            .addErrorSource(saveResult)
            .addErrorSource(deleteResult)

    /** Times when the rendatia reminder is active. **/
    private val startHour: MutableLiveData<Int>
    private val startMinute: MutableLiveData<Int>
    private val endHour: MutableLiveData<Int>
    private val endMinute: MutableLiveData<Int>

    /** Whether each weekday will trigger the rendatia reminder. **/
    private val weekdays: MutableList<Boolean>
    private val weekdaysLiveData: MutableLiveData<List<Boolean>>

    /** Whether the rendatia reminder will be repeated and if so, their intervals. **/
    val intervalOptions: List<Long>
        get() = IntervalOptions.intervalsInMillis()
    /**
     * Public and mutable so the view can write the chosen interval; save and delete read it with
     * !!, so it must never be set to null.
     */
    val repeatIntervalMs: MutableLiveData<Long>

    init {
        // The third entry of IntervalOptions, so that list needs at least three items; only used
        // when there is no preset and the mode is not create.
        val defaultInterval = intervalOptions[2]

        // Extract times from the preset reminder item if available
        val presetItem = propertyBundle.presetReminderItem
        if (presetItem != null) {
            // parseTime returns an hour and minute pair, which is destructured into the four time
            // LiveData.
            val (startH, startM) = WeekdayUtils.parseTime(presetItem.startTime)
            val (endH, endM) = WeekdayUtils.parseTime(presetItem.endTime)

            startHour = MutableLiveData(startH)
            startMinute = MutableLiveData(startM)
            endHour = MutableLiveData(endH)
            endMinute = MutableLiveData(endM)
            repeatIntervalMs = MutableLiveData(presetItem.repeatIntervalMs)
            // Stored weekdays become one Boolean per position; setupReminder converts back with
            // toReminderWeekdays, and both conversions get their calendar from
            // utilities.getCalendar().
            weekdays =
                WeekdayUtils.toDayList(
                    presetItem.weekdays,
                    utilities.getCalendar(),
                ).toMutableList()
        } else {
            // Default values when no preset exists
            startHour = MutableLiveData(10)
            startMinute = MutableLiveData(0)
            endHour = MutableLiveData(20)
            endMinute = MutableLiveData(0)
            repeatIntervalMs =
                if (isCreateMode) {
                    // The value from getDefaultIntervalHours is read as hours, so a result of 3
                    // gives 10_800_000 ms.
                    MutableLiveData(TimeUnit.HOURS.toMillis(getDefaultIntervalHours().toLong()))
                } else {
                    MutableLiveData(defaultInterval)
                }
            // All seven days start enabled.
            weekdays = MutableList(7) { true }
        }

        // Wraps the same list object as weekdays, so setWeekday changes the list in place and then
        // reassigns value to notify observers.
        weekdaysLiveData = MutableLiveData(weekdays)
    }

    fun getPropertyBundle(): RendatiaData = propertyBundle

    /**
     * With no birthdayInterval, null is passed to the nullable-receiver clampedAgeInMonths;
     * otherwise the dog's age in months goes through a CustomInterval first.
     */
    fun getDefaultIntervalHours(): Int = propertyBundle.birthdayInterval?.let { AgeInterval.CustomInterval(it.getAgeInMonths()) }.clampedAgeInMonths()

    fun getDeleteResult(): MutableLiveData<Resource<Results>> = deleteResult

    fun getSaveResult(): MutableLiveData<Resource<Results>> = saveResult

    /** STORE **/

    private suspend fun getReminderId(dogId: String): String =
        if (propertyBundle.presetReminderItem?.reminderId != null || !isCreateMode) {
            // Edit path: uses the preset id, or an empty string when there is none; an empty id
            // later means insert rather than update.
            propertyBundle.presetReminderItem?.reminderId ?: ""
        } else {
            // Create mode without a preset id reuses the dog's first stored reminder, so saving
            // updates it instead of adding a second; empty if the dog has none.
            reminderRepository.getMelnoVioByDogId(dogId).firstOrNull()?.reminderId ?: ""
        }

    private suspend fun setupReminder(dogId: String): RendatiaRemindersItem {
        // All five LiveData must hold values here, or the !! throws inside the save coroutine.
        val start = startHour.value!! to startMinute.value!!
        val end = endHour.value!! to endMinute.value!!
        val repeatInterval = repeatIntervalMs.value!!

        val reminderId = getReminderId(dogId)
        val selectedWeekdays =
            WeekdayUtils.toReminderWeekdays(
                weekdays,
                utilities.getCalendar(),
            )

        // Zero-padding makes string order match clock order: "09:30" < "10:00", whereas "9:30"
        // would sort after "10:00".
        val item =
            RendatiaRemindersItem(
                reminderId = reminderId,
                dogId = dogId,
                weekdays = selectedWeekdays,
                startTime = "%02d:%02d".format(start.first, start.second),
                endTime = "%02d:%02d".format(end.first, end.second),
                repeatIntervalMs = repeatInterval,
                isActive = true,
            )

        // Check if the time is valid
        if (item.startTime >= item.endTime) {
            // Equal start and end times are rejected too. This check runs before the overlap
            // query, so bad times never reach the repository.
            throw RendatiaExceptions.InvalidTime()
        }

        // The repository compares the candidate item with the stored reminders.
        if (reminderRepository.isTimeIntervalOverlapping(item)) {
            throw RendatiaExceptions.TimeOverlap()
        }

        return item
    }

    /** MISC **/

    val isUpdateMode: Boolean
        get() {
            val bundle = propertyBundle
            // Checks presetReminder on the Normal variant, not presetReminderItem, and treats a
            // blank id as not updating.
            return bundle is RendatiaData.Normal && !bundle.presetReminder?.reminderId.isNullOrBlank()
        }

    /** VIEW LISTENERS **/

    /**
     * Triggered when the user alters a weekday button.
     */
    fun setWeekday(
        dayPosition: Int,
        newState: Boolean,
    ) {
        // dayPosition indexes the weekdays list; an index outside it throws
        // IndexOutOfBoundsException.
        weekdays[dayPosition] = newState
        weekdaysLiveData.value = weekdays
    }

    /**
     * Triggered when the user wants to save the rendatia reminder into their repo.
     */
    fun saveReminder() {
        // Throttle on button click
        val now = utilities.getNowMillis()
        // Taps within 500 ms of the last accepted one are dropped: with the last at 10_000, a tap
        // at 10_300 is ignored and one at 10_600 runs.
        if (now - lastSaveTime < 500) {
            return
        }
        // Set before the coroutine starts, so a save that fails still opens a new 500 ms window.
        lastSaveTime = now

        viewModelScope.launchWithResults(saveResult) {
            // Offline saves fail with UnknownHostException before any repository work.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            val dogId = userRepository.getSelectedDogId()
            val reminder = setupReminder(dogId)

            var permissionBundle: NotificationPermissionBundle? = null
            // A non-empty id updates the stored reminder. Only a fresh insert asks whether a
            // notification permission bundle is needed.
            if (reminder.reminderId.isNotEmpty()) {
                reminderRepository.updateMelnoVio(reminder)
            } else {
                reminderRepository.saveMelnoVio(reminder)
                permissionBundle =
                    notificationPermissionPopUpRepository.createBundleIfNeeded(
                        NotificationPermissionBundle.PermissionSource.RENDATIA_REMINDER,
                        "rendatia_overview",
                    )
            }

            // Runs after the write and before the tracker data is reloaded for Results.
            calendarRepository.clearCaches()
            val results =
                Results(
                    permissionBundle,
                    reminderRepository.getReminderTrackerData(dogId),
                    repeatIntervalMs.value!!,
                    dogId,
                )

            results
        }
    }

    fun trackIntervalTapped() {
        tracker.logEvent(
            ReminderEvents.melnoVioSet
                .withParameter(
                    TypeParam() to "interval",
                ),
        )
    }

    fun trackScreenView() {
        tracker.trackEvent(ReminderEvents.rendatiaRemindersSkipped)
    }

    fun onPermissionResult(permissionData: NotificationPermissionBundle) {
        notificationPermissionPopUpRepository.dispatchBundle(permissionData)
    }

    /**
     * False only when every weekday is switched off.
     */
    fun hasAnyWeekdaySelected(): Boolean = weekdays.any { it }

    /**
     * Triggered when the user wants to delete the rendatia reminder.
     */
    fun deleteReminder() {
        viewModelScope.launchWithResults(deleteResult) {
            val dogId = userRepository.getSelectedDogId()
            // Deleting requires the preset id; without it, error() throws IllegalStateException
            // before any repository call. Unlike save, there is no connectivity check here.
            val reminderId = propertyBundle.presetReminderItem?.reminderId ?: error("tried to delete a reminder with no id")
            reminderRepository.deleteReminder(reminderId)

            calendarRepository.clearCaches()
            val results =
                Results(
                    null,
                    reminderRepository.getReminderTrackerData(dogId),
                    repeatIntervalMs.value!!,
                    dogId,
                )

            results
        }
    }

    /** GETTERS **/

    fun getWeekdaysLiveData(): MutableLiveData<List<Boolean>> = weekdaysLiveData

    /**
     * Returns a copy, so callers cannot change the internal list, unlike the list held by
     * getWeekdaysLiveData.
     */
    fun getWeekdays(): List<Boolean> = weekdays.toList()

    fun getStartHour(): MutableLiveData<Int> = startHour

    fun getStartMinute(): MutableLiveData<Int> = startMinute

    fun getEndHour(): MutableLiveData<Int> = endHour

    fun getEndMinute(): MutableLiveData<Int> = endMinute

    companion object
}
