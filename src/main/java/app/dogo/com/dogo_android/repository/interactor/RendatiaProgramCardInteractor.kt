/*
 * Builds the Rendatia tracker card for the current dog. It runs five loads at once: calendar
 * entries, course completion, tracker data, reminders and insight unlock status. It then combines
 * them with the enrollment preference into one RendatiaTrackerCardItem. The dog id is read first
 * because four loads and the card need it.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.InsightRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.helpers.Tuple5
import app.dogo.externalmodel.model.responses.EventItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Holds only its injected repositories and no state of its own, so each call rebuilds the card
 * from fresh loads.
 */
class RendatiaProgramCardInteractor(
    private val userRepository: UserRepository,
    private val reminderRepository: ReminderRepository,
    private val preferenceService: PreferenceService,
    private val courseRepository: CourseRepository,
    private val calendarRepository: CalendarRepository,
    private val insightsRepository: InsightRepository,
) {
    /**
     * Inside coroutineScope, a failure in any load cancels the others and is rethrown, so no
     * partial card is built. forceRemote reaches only the course and tracker loads;
     * shouldShowRendatiaInsights is copied straight into the card.
     */
    suspend fun getRendatiaProgramCard(forceRemote: Boolean = false, shouldShowRendatiaInsights: Boolean = false): RendatiaTrackerCardItem = coroutineScope {
        // Read once, before any async block starts, so every load and the card share the same dog
        // id.
        val dogId = userRepository.getDogId()

        // All card sources are loaded in parallel
        val tasks = awaitAll(
            async { calendarRepository.getCalendarEntries(forceRemote).items },
            async { val detail = courseRepository.getRendatiaCourseItem(dogId, forceRemote); detail?.courseStatus?.isCompleted ?: false },
            async { reminderRepository.getReminderTrackerData(dogId, forceRemote) },
            async { reminderRepository.getMelnoVioByDogId(dogId) },
            async { insightsRepository.getInsightUnlockStatus(dogId) },
        )

        // awaitAll returns results in launch order as untyped values, so each index must match the
        // position of its async block above. The List casts are unchecked, so a mismatch there
        // would only fail later, where an element is used. A null course item or missing status
        // yields false at index 1.
        val (events, completed, rendatiaTracker, reminders, insights) = Tuple5(tasks[0] as List<EventItem>, tasks[1] as Boolean, tasks[2] as RendatiaTracker, tasks[3] as List<RendatiaRemindersItem>, tasks[4] as Boolean)
        // The card holds no completion flag and nothing here counts unseen calendar logs.
        val card = RendatiaTrackerCardItem(
            hasUnseenCalendarLogs = false,
            rendatiaTracker = rendatiaTracker,
            dogId = dogId,
            isEnrolledToRendatia = preferenceService.isRendatiaProgramEnabled(dogId),
            calendarLogs = events,
            reminders = reminders,
            hasRendatiaInsights = insights,
            shouldShowInsights = shouldShowRendatiaInsights
        )
        // The labelled return ends the coroutineScope lambda, and its value becomes the function's
        // result.
        return@coroutineScope card
    }
}
