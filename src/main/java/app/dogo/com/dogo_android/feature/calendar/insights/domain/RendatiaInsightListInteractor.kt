/*
 * Gathers data for the insights list: the user id from the user repository keys the insight and
 * reminder lookups, and the dog profile comes straight from the user repository.
 */
package app.dogo.com.dogo_android.feature.calendar.insights.domain

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.InsightRepository
import app.dogo.externalmodel.model.responses.RendatiaInsight
import java.util.concurrent.TimeUnit

class RendatiaInsightListInteractor(
    private val insightRepository: InsightRepository,
    private val userRepository: UserRepository,
    private val reminderRepository: ReminderRepository) {

    /**
     * Unwraps only the rendatia insight from the repository response; forceRemote passes through
     * unchanged.
     */
    suspend fun getData(forceRemote: Boolean) : RendatiaInsight {
        return insightRepository.getRendatiaInsights(userRepository.getUserId(), forceRemote).rendatiaInsight
    }

    suspend fun getDogProfile(): DogProfile {
        return userRepository.getDogProfile()
    }

    /**
     * Null when no reminder exists; otherwise only the first reminder counts, e.g. 5,400,000 ms
     * plus 1,800,000 ms gives 7,200,000 ms, or 2 hours.
     */
    suspend fun getCurrentMelnoVioInterval(): Int? {
        val reminders = reminderRepository.getMelnoVioByDogId(userRepository.getUserId())
        return reminders.firstOrNull()?.let { item ->
            // Adding half an hour rounds the interval to the nearest whole hour
            TimeUnit.MILLISECONDS.toHours(item.repeatIntervalMs + TimeUnit.MINUTES.toMillis(30)).toInt()
        }
    }
}
