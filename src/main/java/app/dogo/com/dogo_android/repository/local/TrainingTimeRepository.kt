/*
 * Caches per-user training-time data fetched from the API and derives a streak view and
 * today/total metrics from it. getTrainingInfo returns the DailyCache entry while it is valid for
 * the current uid and time. Otherwise it fetches metrics and stores them through
 * cacheTrainingInfo. saveTrainingTime posts a trick or workout duration together with the device's
 * UTC offset, replaces the cache with the response, and then reads metrics back. Day entries are
 * looked up by "yyyy-MM-dd" strings formatted in the default locale.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.enums.SaveData
import app.dogo.com.dogo_android.repository.domain.TrainingDay
import app.dogo.com.dogo_android.repository.domain.TrainingInfo
import app.dogo.com.dogo_android.repository.domain.TrainingTimeMetrics
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.util.DailyCache
import app.dogo.externalmodel.model.requests.DogTrickDurationRequest
import app.dogo.externalmodel.model.requests.DogWorkoutDurationRequest
import app.dogo.externalmodel.model.responses.DogTrainingDurationResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TrainingTimeRepository(
    private val dogoApiClient: ApiService,
    private val authService: AuthService,
    private val timeUtils: Utilities
) {

    private val trainingInfoCache = DailyCache<TrainingInfo>()

    private suspend fun getTrainingInfo(forceRemote: Boolean = false): TrainingInfo {
        val currentLocalDate = timeUtils.getNowMillis()
        val userId = authService.uid

        // takeUnless discards a valid cached value when forceRemote is true, forcing an API call.
        // A missing or expired entry also triggers the fetch.
        return trainingInfoCache.getIfValid(userId, currentLocalDate)?.takeUnless { forceRemote }
            ?: cacheTrainingInfo(dogoApiClient.getTrainingTimeMetrics())
    }

    private fun mapToTrainingInfo(dto: DogTrainingDurationResponse): TrainingInfo =
        with(dto) {
            TrainingInfo(
                userId = authService.uid,
                currentStreak = dailyTrainingTimeGoalStreak.currentStreak,
                longestStreak = dailyTrainingTimeGoalStreak.longestStreak,
                trainingDays = trainingDays.mapValues { (_, day) ->
                    TrainingDay(day.durationSec, day.status)
                },
                totalTrainingTimeSec = totalTrainingTimeSec
            )
        }

    private fun cacheTrainingInfo(dto: DogTrainingDurationResponse): TrainingInfo {
        val info = mapToTrainingInfo(dto)
        // The entry is stamped with the current uid and time, which getIfValid later checks
        // against.
        trainingInfoCache.set(authService.uid, timeUtils.getNowMillis(), info)
        return info
    }

    private suspend fun requestTrainingDuration(dogId: String, data: SaveData):
            DogTrainingDurationResponse = when (data) {
        is SaveData.LibraryTrickSaveData -> updateTrickDuration(dogId, data)
        is SaveData.WorkoutSaveData -> updateWorkoutDuration(dogId, data)
    }

    private suspend fun updateWorkoutDuration(dogId: String, data: SaveData.WorkoutSaveData) =
        dogoApiClient.updateDogWorkoutDuration(
            dogId = dogId,
            request = DogWorkoutDurationRequest(
                utcOffsetMin = currentUtcOffsetMin(), durationSec = data.durationSec
            )
        )

    private suspend fun updateTrickDuration(
        dogId: String, data: SaveData.LibraryTrickSaveData
    ) = dogoApiClient.updateDogTrickDuration(
        dogId = dogId,
        trickId = data.trickId,
        request = DogTrickDurationRequest(
            utcOffsetMin = currentUtcOffsetMin(), durationSec = data.durationSec
        )
    )

    private fun currentUtcOffsetMin(): Int {
        val calendar = timeUtils.getCalendar()
        // Both offsets are in milliseconds and the division truncates. Example: a zone offset of
        // 3,600,000 plus a DST offset of 3,600,000 gives 7,200,000 / 60000 = 120 minutes.
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000
    }

    suspend fun getLegacyCareStreak(forceRemote: Boolean): CareStreak {
        val streakData = getTrainingInfo(forceRemote)
        // A "grace" status is rewritten to the FROZEN status string before parsing, so grace days
        // appear as frozen in the calendar.
        val trainingDays = streakData.trainingDays.mapValues { (_, value) ->
            CareStreak.StreakDayStatus.fromStatus(
                if (value.status == "grace") CareStreak.StreakDayStatus.FROZEN.status
                else value.status
            )
        }

        val calendarDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentLocalDate = calendarDate.format(timeUtils.getCalendar().time)
        val yesterday = timeUtils.getCalendar().apply { add(Calendar.DATE, -1) }
        val yesterdayDate = calendarDate.format(yesterday.time)

        val trainedToday = trainingDays[currentLocalDate] == CareStreak.StreakDayStatus.ACTIVE
        val frozenYesterday = trainingDays[yesterdayDate] == CareStreak.StreakDayStatus.FROZEN

        // Order matters here. Training today wins. Otherwise a frozen yesterday shows FROZEN.
        // Otherwise any positive currentStreak still shows ACTIVE. Only a streak of 0 gives NONE.
        val todayStatus = when {
            trainedToday -> CareStreak.StreakTodayStatus.ACTIVE
            frozenYesterday -> CareStreak.StreakTodayStatus.FROZEN
            streakData.currentStreak > 0 -> CareStreak.StreakTodayStatus.ACTIVE
            else -> CareStreak.StreakTodayStatus.NONE
        }

        return CareStreak(
            currentStreak = streakData.currentStreak,
            longestStreak = streakData.longestStreak,
            isStreakAchievedToday = trainedToday,
            streakCalendar = trainingDays,
            todayStatus = todayStatus
        )
    }

    suspend fun getTimeMetrics(): TrainingTimeMetrics = with(getTrainingInfo()) {
        val calendarDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentLocalDate = calendarDate.format(Utilities.toCalendar(null).time)
        // If there is no entry for today's date, 0 seconds trained is reported.
        val duration = trainingDays[currentLocalDate]?.durationSec ?: 0L
        return TrainingTimeMetrics(
            todayTrainingTimeSeconds = duration, // Time trained today
            totalTrainingTimeSeconds = totalTrainingTimeSec, // Total time trained
        )
    }

    suspend fun saveTrainingTime(dogId: String, data: SaveData): TrainingTimeMetrics {
        // The save response overwrites the cache first. getTimeMetrics then goes through
        // getTrainingInfo, which returns this fresh entry while DailyCache accepts it, so no extra
        // fetch is needed.
        cacheTrainingInfo(requestTrainingDuration(dogId, data))
        return getTimeMetrics()
    }

}
