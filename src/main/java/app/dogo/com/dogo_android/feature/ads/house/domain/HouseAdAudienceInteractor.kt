/*
 * Works out which house-ad groups the current user qualifies for by running several repository
 * reads. Each read is wrapped so that a failure is reported to analytics and counts as a negative
 * answer instead of being thrown.
 */
package app.dogo.com.dogo_android.feature.ads.house.domain

import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.repository.domain.HouseholdStatus
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import java.util.concurrent.CancellationException

/**
 * Decides which [HouseAdGroup]s the current user belongs to.
 *
 * - [HouseAdGroup.RENDATIA]: the active dog shows a rendatia-training signal.
 * - [HouseAdGroup.FAMILY]: the user lives with someone.
 * - [HouseAdGroup.GENERIC]: always included.
 */
class HouseAdAudienceInteractor(
    private val userRepository: UserRepository,
    private val courseRepository: CourseRepository,
    private val calendarRepository: CalendarRepository,
) {
    /**
     * Groups are added in the order RENDATIA, FAMILY, GENERIC, so the result is never empty. For
     * example, a user living alone with no signals gets [GENERIC].
     */
    suspend fun getQualifyingGroups(): List<HouseAdGroup> {
        return buildList {
            if (qualifiesForRendatia()) add(HouseAdGroup.RENDATIA)
            if (readOrFalse { userRepository.getHouseholdStatus() == HouseholdStatus.LIVES_WITH_SOMEONE }) {
                add(HouseAdGroup.FAMILY)
            }
            add(HouseAdGroup.GENERIC)
        }
    }

    suspend fun qualifiesForRendatia(): Boolean {
        // Without a current dog id, or if reading it fails, no further check runs.
        val dogId = readOrNull { userRepository.getCurrentDogId() } ?: return false

        // Checks run in order and stop at the first true, so later repository reads are skipped.
        if (readOrFalse { userRepository.getDogProfile().goals.orEmpty().contains("id_rendatia_training") }) {
            return true
        }
        if (readOrFalse { courseRepository.hasRendatiaProgress(dogId) }) return true
        if (readOrFalse {
                courseRepository.getActiveCourseId(dogId) == "id_rendatia_training_course"
            }
        ) {
            return true
        }
        return readOrFalse { calendarRepository.isRendatiaFlagSet(dogId) }
    }

    private suspend fun readOrFalse(read: suspend () -> Boolean?): Boolean {
        // A null value counts as false, the same as a failed read.
        return readOrNull(read) ?: false
    }

    // Runs the read, reporting and swallowing any failure except cancellation.
    private suspend fun <T> readOrNull(read: suspend () -> T?): T? {
        return try {
            read()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
            null
        }
    }

    companion object
}
