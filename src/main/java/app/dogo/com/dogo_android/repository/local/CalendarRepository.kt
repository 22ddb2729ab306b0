/*
 * Loads and changes a user's calendar data through DogoApiClient, keyed by the id from
 * UserRepository. Categories, recurring reminder sections, reminders and the event list each sit
 * in their own TimedCache, read with getIfValid against the DateUtils clock and refilled by a
 * remote fetch when the entry is missing, expired or bypassed. Remote category and reminder
 * responses are mapped into domain types, and the create and edit calls turn form LayoutItem lists
 * into one SaveCalendarEventRequest. Each of the four writes (complete, create, delete, edit)
 * clears every cache once its API call returns, so the next read fetches again. A rendatia flag in
 * PreferenceService is set from created entries and from freshly fetched event lists.
 */
package app.dogo.com.dogo_android.repository.local

import apiclient.DogoApiClient
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType
import app.dogo.com.dogo_android.feature.calendar.event.data.LayoutComponent
import app.dogo.com.dogo_android.feature.calendar.event.data.parseRemindTimeType
import app.dogo.com.dogo_android.feature.calendar.event.data.parseRepeatInterval
import app.dogo.com.dogo_android.feature.calendar.event.data.toLayoutComponents
import weight.WeightUnit
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.externalmodel.model.requests.CompleteEventRequest
import app.dogo.externalmodel.model.requests.SaveCalendarEventRequest
import app.dogo.externalmodel.model.responses.CalendarCategoriesResponse
import app.dogo.externalmodel.model.responses.CalendarEventsResponse
import app.dogo.externalmodel.model.responses.CalendarRecurringReminderResponse
import app.dogo.externalmodel.model.responses.ReminderItem
import landelor.LandeLor
import G3.LayoutItem
import G3.SubtypeData
import G3.findDateTimeMillis
import G3.findDistance
import G3.findDose
import G3.findDurationMillis
import G3.findNoteText
import G3.findRemindTimeName
import G3.findRepeatIntervalName
import G3.findSelectedRendatiaTypes
import G3.findTimeMillis
import G3.findTitle
import G3.findWeightMetrics
import reminder.RecurringReminder
import reminder.RecurringReminderSection
import reminder.ReminderCreateDestination
import reminder.ReminderEditDestination
import app.units.DistanceWrapper as Distance
import java.util.concurrent.TimeUnit

/**
 * The four caches default to instances built with CACHE_DURATION_MS but can be passed in, so a
 * test can supply its own TimedCache objects.
 */
class CalendarRepository(
    private val dogoApiClient: DogoApiClient,
    private val utilities: DateUtils,
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val categoryCache: TimedCache<List<LandeLor>> = TimedCache(CACHE_DURATION_MS),
    private val recurringReminderCache: TimedCache<List<RecurringReminderSection>> = TimedCache(CACHE_DURATION_MS),
    private val reminderCache: TimedCache<List<ReminderItem>> = TimedCache(CACHE_DURATION_MS),
    private val eventCache: TimedCache<CalendarEventsResponse> = TimedCache(CACHE_DURATION_MS),
) {

    companion object {
        /**
         * Fifteen minutes, which is 900,000 ms, shared as the duration of all four default caches.
         */
        private val CACHE_DURATION_MS = TimeUnit.MINUTES.toMillis(15)

        /**
         * These are the event type ids counted as rendatia events when a fetched event list is
         * scanned.
         */
        val TOILET_EVENT_TYPE_IDS = setOf("pee_success", "pee_accident", "poo_success", "poo_accident")
    }

    /**
     * Keeps the server order of categories and of the event templates inside each one. An empty
     * category list maps to an empty list.
     */
    private fun mapCategories(response: CalendarCategoriesResponse): List<LandeLor> {
        return response.categories.map { cat ->
            LandeLor(
                types = cat.eventTemplates.map { et ->
                    EventType(
                        iconUrl = et.iconUrl,
                        title = et.title,
                        id = et.id,
                        layoutComponents = et.layoutComponents.toLayoutComponents(),
                    )
                },
                title = cat.title,
                id = cat.id,
            )
        }
    }

    /**
     * Each section's category is mapped the same way as in mapCategories. Repeat interval and
     * remind time strings go through their parse helpers, and the two navigation screen values go
     * through the destinations' fromValue.
     */
    private fun mapRecurringReminders(response: CalendarRecurringReminderResponse): List<RecurringReminderSection> {
        return response.recurringReminderSections.map { section ->
            RecurringReminderSection(
                category = LandeLor(
                    types = section.category.eventTemplates.map { et ->
                        EventType(
                            iconUrl = et.iconUrl,
                            title = et.title,
                            id = et.id,
                            layoutComponents = et.layoutComponents.toLayoutComponents(),
                        )
                    },
                    title = section.category.title,
                    id = section.category.id,
                ),
                reminders = section.reminders.map { item ->
                    RecurringReminder(
                        iconUrl = item.iconUrl,
                        title = item.title,
                        id = item.id,
                        typeId = item.typeId,
                        repeatInterval = item.repeatInterval.parseRepeatInterval(),
                        remindTimeType = item.reminderTimeType.parseRemindTimeType(),
                        startTimeString = item.startTimeString,
                        endTimeString = item.endTimeString,
                    )
                },
                onCreateDestination = ReminderCreateDestination.fromValue(
                    section.reminderCreationNavigationScreen,
                ),
                onEditDestination = ReminderEditDestination.fromValue(
                    section.reminderEditingNavigationScreen,
                ),
            )
        }
    }

    /**
     * Each field is looked up in the component list by its find helper, and a component that is
     * absent leaves its field null. Duration is converted from milliseconds to whole seconds, with
     * truncation, so 90,000 ms gives 90 and 1,500 ms gives 1. Distance is sent in kilometres and
     * weight in kilograms, whatever unit the form used. The repeat interval and remind time names
     * are sent lowercased.
     */
    private fun buildSaveRequest(
        eventTypeId: String?,
        components: List<LayoutItem>,
        images: List<String>,
    ): SaveCalendarEventRequest {
        return SaveCalendarEventRequest(
            eventType = eventTypeId,
            rendatiaLogSelectionIds = components.findSelectedRendatiaTypes(),
            eventTimeMs = components.findTimeMillis(),
            endTimeMs = components.findDateTimeMillis(),
            durationSeconds = components.findDurationMillis()?.let { TimeUnit.MILLISECONDS.toSeconds(it) },
            distanceKilometers = components.findDistance()
                ?.convertTo(Distance.DistanceUnit.KILOMETERS)?.value,
            dose = components.findDose(),
            weightKilograms = components.findWeightMetrics()
                ?.convertTo(WeightUnit.KG)?.value,
            imageIds = images,
            repeatIntervalType = components.findRepeatIntervalName()?.lowercase(),
            remindTimingType = components.findRemindTimeName()?.lowercase(),
            note = components.findNoteText(),
            title = components.findTitle(),
        )
    }

    private fun markRendatiaEventsLogged(dogId: String, response: CalendarEventsResponse) {
        // The rendatia flag is only ever set here, never cleared, so once it is present the event
        // list is not scanned again.
        if (preferenceService.hasRendatiaFlag(dogId)) return
        // An empty item list gives false here, so the flag stays unset.
        val hasRendatiaEvents = response.items.any { it.typeId in TOILET_EVENT_TYPE_IDS }
        if (hasRendatiaEvents) preferenceService.setRendatiaFlag(dogId)
    }

    /**
     * If the API call throws, clearCaches is not reached and the cached data stays as it was.
     */
    suspend fun completeEntry(eventId: String) {
        val userId = userRepository.getUserId()
        dogoApiClient.completeCalendarEvent(userId, eventId, CompleteEventRequest())
        clearCaches()
    }

    suspend fun createEntry(
        eventTypeId: String,
        components: List<LayoutItem>,
        images: List<String>,
    ) {
        val userId = userRepository.getUserId()
        val request = buildSaveRequest(eventTypeId, components, images)
        // The save comes before the flag update, so a save that throws leaves the flag untouched
        // and the caches intact.
        dogoApiClient.saveCalendarEntry(userId, request)

        // Set the local rendatia flag when creating a rendatia event
        val selectedTypes = components.findSelectedRendatiaTypes()
        // The flag is set only when at least one rendatia subtype is selected. A null or empty
        // selection leaves it unchanged.
        if (!selectedTypes.isNullOrEmpty()) {
            preferenceService.setRendatiaFlag(userId)
        }

        clearCaches()
    }

    /**
     * As with the other writes, the caches are cleared only after the delete call returns.
     */
    suspend fun deleteEntry(eventId: String) {
        val userId = userRepository.getUserId()
        dogoApiClient.deleteCalendarEntry(userId, eventId)
        clearCaches()
    }

    suspend fun editEntry(
        eventId: String,
        components: List<LayoutItem>,
        images: List<String>,
    ) {
        val userId = userRepository.getUserId()
        // No event type id is passed when editing, so the request's eventType is null and only the
        // form fields, images and times describe the change.
        val request = buildSaveRequest(null, components, images)
        dogoApiClient.editCalendarEntry(userId, eventId, request)
        clearCaches()
    }

    suspend fun getCalendarEntries(forceRemote: Boolean = false): CalendarEventsResponse {
        val userId = userRepository.getUserId()
        // A null entry, whether absent or expired, or forceRemote triggers a network fetch.
        // Otherwise the cached response is returned and the rendatia scan below does not run again.
        val entry = eventCache.getIfValid(userId, utilities.currentTimeMillis())
        if (forceRemote || entry == null) {
            return dogoApiClient.getCalendarEvents(userId).also {
                // The fresh response is stored with the time of storing, which starts its
                // fifteen-minute validity.
                eventCache.set(userId, utilities.currentTimeMillis(), it)
                // Scanning only on a remote fetch means a cached response is never checked twice
                // within one cache lifetime.
                markRendatiaEventsLogged(userId, it)
            }
        }
        return entry
    }

    /**
     * Recurring reminder event types come from the reminder sections' categories, and all others
     * come from the plain categories. Either source may hit the network if its cache is empty or
     * expired. The first type with a matching id wins, and an unknown id gives an empty list
     * rather than an error.
     */
    suspend fun getCalendarEventType(eventTypeId: String, isRecurringReminder: Boolean): List<LayoutComponent> {
        val types: List<EventType>
        if (isRecurringReminder) {
            types = getRecurringReminders().flatMap { it.category.types }
        } else {
            types = getCategories().flatMap { it.types }
        }
        return types.find { it.id == eventTypeId }?.layoutComponents ?: emptyList()
    }

    /**
     * Not cached, so every call makes a network request. The walk and weight variants below follow
     * the same pattern against their own endpoints.
     */
    suspend fun getCalendarRendatiaType(subType: String): SubtypeData {
        val userId = userRepository.getUserId()
        val response = dogoApiClient.getRendatiaEventTemplate(userId, subType)
        return SubtypeData(
            id = response.id,
            layoutComponents = response.layoutComponents.toLayoutComponents(),
        )
    }

    suspend fun getCalendarWalkType(subType: String): SubtypeData {
        val userId = userRepository.getUserId()
        val response = dogoApiClient.getWalkEventTemplate(userId, subType)
        return SubtypeData(
            id = response.id,
            layoutComponents = response.layoutComponents.toLayoutComponents(),
        )
    }

    suspend fun getCalendarWeightType(subType: String): SubtypeData {
        val userId = userRepository.getUserId()
        val response = dogoApiClient.getWeightEventTemplate(userId, subType)
        return SubtypeData(
            id = response.id,
            layoutComponents = response.layoutComponents.toLayoutComponents(),
        )
    }

    /**
     * With forceRemote the cache is not read, but the freshly mapped list is still written back,
     * so later calls without the flag reuse it.
     */
    suspend fun getCategories(forceRemote: Boolean = false): List<LandeLor> {
        val userId = userRepository.getUserId()
        val entry = categoryCache.getIfValid(userId, utilities.currentTimeMillis())
        if (forceRemote || entry == null) {
            return dogoApiClient.getCalendarCategories(userId)
                .let { mapCategories(it) }
                .also { categoryCache.set(userId, utilities.currentTimeMillis(), it) }
        }
        return entry
    }

    /**
     * Entry details are fetched on every call and never cached.
     */
    suspend fun getEntryDetails(eventId: String): List<LayoutComponent> {
        val userId = userRepository.getUserId()
        val entry = dogoApiClient.getCalendarEntry(userId, eventId)
        return entry.layoutComponents.toLayoutComponents()
    }

    suspend fun getRecurringReminders(forceRemote: Boolean = false): List<RecurringReminderSection> {
        val userId = userRepository.getUserId()
        val entry = recurringReminderCache.getIfValid(userId, utilities.currentTimeMillis())
        if (forceRemote || entry == null) {
            return dogoApiClient.getCalendarRecurringReminders(userId)
                .let { mapRecurringReminders(it) }
                .also { recurringReminderCache.set(userId, utilities.currentTimeMillis(), it) }
        }
        return entry
    }

    /**
     * Only the items list from the reminders response is cached and returned. The rest of the
     * response is dropped.
     */
    suspend fun getReminders(forceRemote: Boolean = false): List<ReminderItem> {
        val userId = userRepository.getUserId()
        val entry = reminderCache.getIfValid(userId, utilities.currentTimeMillis())
        if (forceRemote || entry == null) {
            return dogoApiClient.getCalendarReminders(userId)
                .let { it.items }
                .also { reminderCache.set(userId, utilities.currentTimeMillis(), it) }
        }
        return entry
    }

    /**
     * Reads the stored flag without any network access.
     */
    fun isRendatiaFlagSet(dogId: String): Boolean = preferenceService.hasRendatiaFlag(dogId)

    /**
     * The three fetches run one after another, so an exception in one skips those after it. The
     * event list is not preloaded here.
     */
    suspend fun init() {
        getCategories(forceRemote = true)
        getReminders(forceRemote = true)
        getRecurringReminders(forceRemote = true)
    }

    /**
     * All four caches are cleared together, because any write may change categories, reminders or
     * events at once.
     */
    fun clearCaches() {
        reminderCache.clear()
        categoryCache.clear()
        recurringReminderCache.clear()
        eventCache.clear()
    }
}
