/*
 * Serves the calendar entry screens by loading entry details, event-type details and fixed-subtype
 * layouts from CalendarRepository and mapping them into layout items with the device's unit
 * preferences. It also creates, edits, completes and deletes entries. Each of those four changes
 * runs through streakEventOperationWrapper, which compares the care streak before and after the
 * request, reports any change to analytics, and then clears four repository caches. Image upload
 * saves a resized local copy, sends it to the API and returns the attachment id.
 */
package app.dogo.com.dogo_android.feature.calendar.event.domain

import G3.CalendarLayoutMapper
import layout.EventTypeDetails
import G3.LayoutItem
import api.DogoApiClient
import api.uploadAttachment
import android.net.Uri
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.feature.calendar.base.domain.EventSubType
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.service.LocalStorageService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.streak.DogStreakRepository
import app.dogo.com.dogo_android.util.exceptions.HealthEventExceptions
import app.dogo.shared.models.event.StreakCount
import analytics.TrackingEvents

class EventEntryDetailsInteractor(
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
    private val calendarRepository: CalendarRepository,
    private val userRepository: UserRepository,
    private val remoteConfigService: RemoteConfigService,
    private val dogStreakRepository: DogStreakRepository,
    private val reminderRepository: app.dogo.com.dogo_android.repository.local.ReminderRepository,
    private val weightEventRepository: app.dogo.com.dogo_android.repository.local.WeightEventRepository,
    private val insightsRepository: app.dogo.com.dogo_android.repository.local.InsightsRepository,
    private val dogoApiClient: DogoApiClient,
) {
    /**
     * Runs only after a change to an entry has succeeded, so that later reads from these
     * repositories fetch fresh data instead of values from before the change.
     */
    private fun clearLocalCaches() {
        dogStreakRepository.clearCache()
        reminderRepository.clearCache()
        weightEventRepository.clearCache()
        insightsRepository.clearCache()
    }

    // Runs the request and tracks the dog's streak when the request changed it.
    private suspend fun <T> streakEventOperationWrapper(requestBlock: suspend () -> T): T {
        val userId = userRepository.getUserId()
        // runCatching turns a failed streak read into null instead of aborting the request, and a
        // null on either side skips the analytics event.
        val initialStreak =
            runCatching { dogStreakRepository.getCareStreak(userId, forceRefresh = false).currentStreak }.getOrNull()

        // If the request throws, the exception propagates, so the second streak read, the tracking
        // and the cache clearing are all skipped.
        val map = requestBlock()

        // forceRefresh is true here so the value reflects the server state after the request
        // rather than the cached value read above.
        val finalStreak =
            runCatching { dogStreakRepository.getCareStreak(userId, forceRefresh = true).currentStreak }.getOrNull()
        // For example, a streak of 3 before and 4 after tracks streakChanged with count 4, while 3
        // and 3 tracks nothing.
        if (initialStreak != null && finalStreak != null && finalStreak != initialStreak) {
            AnalyticsTracker.trackAppEvent(
                TrackingEvents.streakChanged.withParameter(StreakCount() to finalStreak)
            )
        }
        // Caches are cleared whether or not the streak changed.
        clearLocalCaches()
        return map
    }

    suspend fun getEventDetails(eventId: String): List<LayoutItem> {
        val units = deviceUnitPreferenceRepository.getUnitPreferences()
        val details = calendarRepository.getEntryDetails(eventId)
        // A new mapper is built on each call, and the unit preferences are passed to it along with
        // the raw components.
        return CalendarLayoutMapper().mapComponents(details, units)
    }

    suspend fun getEventTypeDetails(
        eventTypeId: String,
        isRecurringReminder: Boolean
    ): List<LayoutItem> {
        val units = deviceUnitPreferenceRepository.getUnitPreferences()
        val details = calendarRepository.getCalendarEventType(eventTypeId, isRecurringReminder)
        return CalendarLayoutMapper().mapComponents(details, units)
    }

    /**
     * The subtype's name selects which layout is fetched, with EVENT as the default, and the
     * response id is returned together with the mapped components.
     */
    suspend fun getRendatiaTypeDetails(subType: EventSubType = EventSubType.EVENT): EventTypeDetails {
        val units = deviceUnitPreferenceRepository.getUnitPreferences()
        val detailsResponse = calendarRepository.getCalendarRendatiaType(subType.subtypeName)
        return EventTypeDetails(
            detailsResponse.id,
            CalendarLayoutMapper().mapComponents(detailsResponse.layoutComponents, units)
        )
    }

    suspend fun getWalkTypeDetails(subType: EventSubType = EventSubType.EVENT): EventTypeDetails {
        val units = deviceUnitPreferenceRepository.getUnitPreferences()
        val detailsResponse = calendarRepository.getCalendarWalkType(subType.subtypeName)
        return EventTypeDetails(
            detailsResponse.id,
            CalendarLayoutMapper().mapComponents(detailsResponse.layoutComponents, units)
        )
    }

    suspend fun getWeightTypeDetails(subType: EventSubType = EventSubType.EVENT): EventTypeDetails {
        val units = deviceUnitPreferenceRepository.getUnitPreferences()
        val detailsResponse = calendarRepository.getCalendarWeightType(subType.subtypeName)
        return EventTypeDetails(
            detailsResponse.id,
            CalendarLayoutMapper().mapComponents(detailsResponse.layoutComponents, units)
        )
    }

    /**
     * The completion goes through the wrapper, so a streak change is tracked and the caches are
     * cleared afterward.
     */
    suspend fun completeEntry(entryId: String): Unit = streakEventOperationWrapper {
        calendarRepository.completeEntry(entryId)
    }

    suspend fun createEntry(
        eventTypeId: String,
        components: List<LayoutItem>,
        imageIds: List<String>
    ): Unit = streakEventOperationWrapper {
        calendarRepository.createEntry(eventTypeId, components, imageIds)
    }

    suspend fun editEntry(
        entryId: String,
        components: List<LayoutItem>,
        imageIds: List<String>
    ): Unit = streakEventOperationWrapper {
        // An HTTP error that carries detailedError is rethrown as the matching
        // HealthEventExceptions value, and one without it is rethrown unchanged. Any other failure
        // is rethrown by getOrThrow.
        runCatching {
            calendarRepository.editEntry(entryId, components, imageIds)
        }.onFailure {
            if (it is DogoHttpException) {
                throw it.detailedError?.let { error -> HealthEventExceptions.fromApiError(error) } ?: it
            }
        }.getOrThrow()
    }

    suspend fun uploadImage(uri: Uri): String {
        val userId = userRepository.getUserId()
        val setting = remoteConfigService.getScheduleAttachmentImageQuality()
        // When no quality config is available, 1280 and 80 are used.
        val option = LocalStorageService.ImageSaveProperties(setting?.maxResolutionSafe ?: 1280, setting?.qualitySafe ?: 80)
        // The upload is not wrapped, so it neither tracks the streak nor clears any cache.
        val file = App.localStorageInteractor.saveAttachmentImage(userId, uri, option)
        val response = dogoApiClient.uploadAttachment(file)
        return response.attachmentId
    }

    suspend fun deleteEntry(entryId: String): Unit = streakEventOperationWrapper {
        calendarRepository.deleteEntry(entryId)
    }
}
