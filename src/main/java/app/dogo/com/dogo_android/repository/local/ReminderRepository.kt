/*
 * Keeps the user's reminders and each dog's reminder tracker in two timed caches in front of the
 * remote API, and sets analytics properties whenever fresh reminder data arrives. Reads go through
 * fetchReminderData and fetchReminderTrackerData, which return the cached value when getIfValid
 * yields one and otherwise load from the API. Every save or update sends a request and passes the
 * returned ReminderResponse through cacheReminderResponse, so the cache is replaced by the
 * server's answer rather than patched locally. Melno vio writes also refresh or clear the tracker
 * cache for the affected dog.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem
import app.dogo.com.dogo_android.repository.domain.toItem
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.com.dogo_android.util.toTrainingReminderWeekdays
import app.dogo.externalmodel.model.MelnoVioModel.MelnoVioCreateModel
import app.dogo.externalmodel.model.MelnoVioModel.MelnoVioUpdateModel
import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import app.dogo.externalmodel.model.TrainingReminderModel.TrainingReminderCreateModel
import app.dogo.externalmodel.model.TrainingReminderModel.TrainingReminderUpdateModel
import app.dogo.externalmodel.model.requests.MelnoVioRequest
import app.dogo.externalmodel.model.requests.MelnoVioUpdateRequest
import app.dogo.externalmodel.model.requests.TrainingReminderRequest
import app.dogo.externalmodel.model.requests.TrainingReminderUpdateRequest
import app.dogo.externalmodel.model.responses.ReminderResponse
import app.dogo.shared.models.event.AnalyticsProperty
import java.util.concurrent.TimeUnit

/**
 * Both caches can be passed in from outside; by default each repository builds its own with
 * TimedCache(-1L).
 */
class ReminderRepository(
    private val authService: AuthService,
    private val dogoApiClient: ApiService,
    private val userAndDogCache: UserLocalCacheService,
    private val preferenceService: PreferenceService,
    private val remoteConfigService: RemoteConfigReader,
    private val tracker: AnalyticsTracker,
    private val utilities: Utilities,
    private val reminderCache: TimedCache<ReminderCache> = TimedCache(-1L),
    private val reminderTrackerCache: TimedCache<RendatiaTracker> = TimedCache(-1L)
){

    /**
     * Looks up by the current uid; on a null result it loads from the API, and
     * cacheReminderResponse stores that result, so callers always get a non-null ReminderCache.
     */
    private suspend fun fetchReminderData() : ReminderCache{
        return reminderCache
            .getIfValid(authService.getUid(), 0L)
            ?: dogoApiClient.getReminders().cacheReminderResponse()
    }

    private suspend fun fetchReminderTrackerData(dogId:String, forceRemote: Boolean): RendatiaTracker {
        val tracker = reminderTrackerCache.getIfValid(dogId, 0L)
        // The tracker is reloaded when forced, missing, or past its next state change; with
        // nextStateChangeTimeMs 1000 and now 1000 the <= check reloads it.
        if(forceRemote || tracker == null || tracker.nextStateChangeTimeMs <= utilities.getNowMillis()){
            return dogoApiClient.getReminderTracker(dogId).rendatiaTrackerStateV2.cacheTrackerState(dogId)
        }
        return tracker
    }

    /**
     * Public entry point; without forceRemote a cached tracker is reused until its state-change
     * time passes.
     */
    suspend fun getReminderTrackerData(dogId: String, forceRemote: Boolean = false): RendatiaTracker {
        return fetchReminderTrackerData(dogId, forceRemote)
    }

    /**
     * A null trainingReminder in the response stays null in the cache.
     */
    private fun ReminderResponse.cacheReminderResponse() : ReminderCache {
        val result = ReminderCache(
            rendatiaReminders.map { it.toItem() },
            trainingReminder?.let { trainingReminder -> TrainingReminderItem.fromModel(trainingReminder) }
        )
        // Analytics properties and the prompt reset happen only when the response carries a
        // training reminder.
        result.trainingReminder?.let {
            tracker.setTrainingReminderProperties(it)
            userAndDogCache.resetTrainingReminderPrompt()
        }
        // The entry is stored under the uid read at this moment, the same key fetchReminderData
        // looks up.
        reminderCache.set(authService.getUid(), 0L, result)
        // Update reminder user property
        val hasSetRendatiaReminders = result.melnoVio.any { it.isActive }
        tracker.setUserProperty(AnalyticsProperty.HasSetRendatiaReminders, hasSetRendatiaReminders)
        return result
    }
    /**
     * The possibly null state goes straight to RendatiaTracker.from, and whatever it returns is
     * cached under dogId.
     */
    private fun RendatiaTrackerStateModel.RendatiaTrackerState?.cacheTrackerState(dogId:String) : RendatiaTracker {
        val result = RendatiaTracker.from(this)
        reminderTrackerCache.set(dogId, 0L, result)
        return result
    }

    /**
     * clear() takes no dog id, so a null state is not limited to removing this dog's entry.
     */
    private fun RendatiaTrackerStateModel.RendatiaTrackerState?.cacheTrackerStateOrClear(dogId:String) {
        if (this != null) {
            this.cacheTrackerState(dogId)
        } else {
            reminderTrackerCache.clear()
        }
    }

    /**
     * Both caches are emptied before the fetch, so fetchReminderData must go to the API; its
     * result is discarded, but loading it recaches the data and updates analytics.
     */
    suspend fun deleteReminder(reminderId: String) {
        dogoApiClient.deleteMelnoVio(reminderId)
        reminderCache.clear()
        reminderTrackerCache.clear()
        fetchReminderData()
    }

    /**
     * A dog with no reminders, or an unknown dogId, gives an empty list.
     */
    suspend fun getMelnoVioByDogId(dogId: String) : List<RendatiaRemindersItem> = fetchReminderData().melnoVio.filter {
        it.dogId == dogId
    }

    /**
     * Needs the remote flag, at least one dog and more than three days since the prompt was last
     * shown; shown at 0 and now at exactly 259,200,000 ms gives false because the check is strict.
     */
    fun shouldShowReminderPrompt() : Boolean =
        remoteConfigService.isLocalTrainingRemindersEnabled()
            && hasDogs()
            && utilities.getNowMillis() - preferenceService.getReminderPromptShownAtMs() > TimeUnit.DAYS.toMillis(NUM_DAYS_REMINDER_PROMPT)

    suspend fun getTrainingReminder() : TrainingReminderItem? = fetchReminderData().trainingReminder

    fun hasDogs(): Boolean = userAndDogCache.hasDogs()

    fun clearCache() {
        reminderCache.clear()
        reminderTrackerCache.clear()
    }

    /**
     * The reminder being checked is excluded by reminderId, so editing a saved reminder never
     * collides with its own stored copy; only active reminders count.
     */
    suspend fun isTimeIntervalOverlapping(melnoVio: RendatiaRemindersItem) : Boolean =
        getMelnoVioByDogId(melnoVio.dogId)
            .filter { it.reminderId != melnoVio.reminderId }
            .any {
                it.isActive == true && it.doesOverlap(melnoVio)
            }

    /**
     * repeatIntervalMs is truncated to whole minutes, so 90,000 ms is sent as 1.
     */
    suspend fun saveMelnoVio(reminder: RendatiaRemindersItem) {
        dogoApiClient.saveMelnoVio(
            MelnoVioRequest(
                MelnoVioCreateModel(
                    reminder.startTime,
                    reminder.endTime,
                    TimeUnit.MILLISECONDS.toMinutes(reminder.repeatIntervalMs),
                    reminder.weekdays.toTrainingReminderWeekdays(),
                    reminder.dogId
                )
            )
        ).run {
            // Reminders are recached first, then the tracker state from the same response is
            // stored or cleared for this dog.
            cacheReminderResponse()
            rendatiaTrackerStateV2.cacheTrackerStateOrClear(reminder.dogId)
        }
    }

    /**
     * Training reminder writes refresh only the reminder cache; the tracker cache is left as it
     * is.
     */
    suspend fun saveTrainingReminder(reminder: TrainingReminderItem) {
        dogoApiClient.saveTrainingReminder(
            TrainingReminderRequest(
                TrainingReminderCreateModel(
                    reminder.time,
                    reminder.weekdays.toTrainingReminderWeekdays()
                )
            )
        ).run {
            cacheReminderResponse()
        }
    }

    /**
     * Unlike saveMelnoVio, the interval is sent as intervalMinutes directly with no conversion
     * from milliseconds.
     */
    suspend fun updateMelnoVio(rendatiaRemindersItem: RendatiaRemindersItem) {
        dogoApiClient.updateMelnoVio(rendatiaRemindersItem.reminderId,
            MelnoVioUpdateRequest(
                MelnoVioUpdateModel(
                    rendatiaRemindersItem.startTime,
                    rendatiaRemindersItem.endTime,
                    rendatiaRemindersItem.intervalMinutes,
                    rendatiaRemindersItem.weekdays.toTrainingReminderWeekdays(),
                    rendatiaRemindersItem.isActive
                )
            )
        ).run {
            cacheReminderResponse()
                rendatiaTrackerStateV2.cacheTrackerStateOrClear(rendatiaRemindersItem.dogId)
        }
    }

    /**
     * Only isActive is named, so the other fields of MelnoVioUpdateModel take its defaults.
     */
    suspend fun updateMelnoVioState(dogId: String, reminderId:String, newState: Boolean) {
        dogoApiClient.updateMelnoVio(
            reminderId,
            MelnoVioUpdateRequest(
                MelnoVioUpdateModel(
                    isActive = newState
                )
            )
        ).run {
            cacheReminderResponse()
            rendatiaTrackerStateV2.cacheTrackerStateOrClear(dogId)
        }
    }

    /**
     * The response replaces the whole reminder cache, melno vio list included.
     */
    suspend fun updateTrainingReminder(reminderModel: TrainingReminderItem) {
        dogoApiClient.updateTrainingReminder(
            TrainingReminderUpdateRequest(
                TrainingReminderUpdateModel(
                    reminderModel.time,
                    reminderModel.weekdays.toTrainingReminderWeekdays(),
                    reminderModel.isActive
                )
            )
        ).run { cacheReminderResponse() }
    }

    /**
     * Only isActive is named; the other update fields take their defaults.
     */
    suspend fun updateTrainingReminderState(newState: Boolean) {
        dogoApiClient.updateTrainingReminder(
            TrainingReminderUpdateRequest(
                TrainingReminderUpdateModel(
                    isActive = newState
                )
            )
        ).run { cacheReminderResponse() }
    }

    /**
     * Holds one user's reminder data; both fields default to empty, so a response without
     * reminders still gives a usable value.
     */
    data class ReminderCache(
        val melnoVio: List<RendatiaRemindersItem> = emptyList(),
        val trainingReminder: TrainingReminderItem? = null
    )

    companion object {
        /**
         * Minimum number of days between reminder prompts, turned into milliseconds in
         * shouldShowReminderPrompt.
         */
        private const val NUM_DAYS_REMINDER_PROMPT = 3L
    }

}
