/*
 * Answers streak questions for the selected dog by reading either the per-dog care streak
 * repository or the legacy streak store, chosen on each call by the remote config flag behind
 * isCareStreakEnabled. getStreak reads the streak and pushes current and longest streak to
 * analytics. getStreakCompletedData gathers the streak, dog name, time metrics, goal-selection and
 * rate-popup flags into one result. A stored last-streak date, written by saveStreakDate and
 * cleared by clearLastStreakDate, is compared with today to tell whether an achievement is new.
 */
package app.dogo.com.dogo_android.streak

import app.dogo.com.dogo_android.repository.local.SubscriptionRemoteStore
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.AnalyticsProperty
import popup.PopupService
import java.text.SimpleDateFormat
import java.util.Locale

class CareStreakInteractor constructor(
    private val careStreakRepository: DogStreakRepository,
    private val trainingTimeRepository: SubscriptionRemoteStore,
    private val userRepository: UserRepository,
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val timeUtilities: Utilities,
    private val tracker: AnalyticsTracker,
    private val popupService: PopupService,
) {

    /**
     * Makes the same source choice as getStreak, but always forces a refresh and skips analytics
     * tracking; only wasStreakJustAchieved uses it, to detect a fresh achievement.
     */
    private suspend fun forceRefreshStreak(): CareStreak {
        val dogId = userRepository.getSelectedDogId()
        val careStreakModel = if (isCareStreakEnabled()) {
            careStreakRepository.getCareStreak(dogId, true)
        } else {
            trainingTimeRepository.getLegacyCareStreak(true)
        }
        return careStreakModel
    }

    /**
     * Formats the Utilities calendar as yyyy-MM-dd in the default locale. saveStreakDate stores
     * this same string, so wasStreakAchievedToday can compare dates by plain string equality.
     */
    private fun formatToday(): String =
        SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(timeUtilities.getCalendar().time)

    private fun trackStreak(data: CareStreak) {
        tracker.setUserProperty(AnalyticsProperty.CurrentStreak, data.currentStreak)
        tracker.setUserProperty(AnalyticsProperty.LongestStreak, data.longestStreak)

    }

    suspend fun getStreak(forceRefresh: Boolean = false): CareStreak {
        val dogId = userRepository.getSelectedDogId()
        val careStreakModel = if (isCareStreakEnabled()) {
            careStreakRepository.getCareStreak(dogId, forceRefresh)
        } else {
            trainingTimeRepository.getLegacyCareStreak(forceRefresh)
        }
        trackStreak(careStreakModel)
        return careStreakModel
    }

    suspend fun getStreakCompletedData(): CareStreakCompletedData {
        // Runs before getStreak, so the comparison uses the stored date and a force-refreshed
        // streak. Nothing here saves the date, so repeated calls on the same day give the same
        // answer until saveStreakDate runs.
        val isStreakJustAchieved = wasStreakJustAchieved()
        val streakModel = getStreak()
        val dogName = userRepository.getSelectedDogProfile()
            .name
            .ifBlank { null }
        val missionParticipation = trainingTimeRepository.getTimeMetrics()
        val isStreaksEnabled = isCareStreakEnabled()
        // Goal selection is offered only when remote config enables it and the user has not picked
        // a goal yet.
        val isStreakGoalSelectAvailable =
            remoteConfigService.isStreakSelectionGoal() &&
                !preferenceService.isStreakGoalSelected()
        val isShouldShowLorneZo = popupService.shouldShowPopup(PopupService.PopupType.RATE)
        return CareStreakCompletedData(
            isStreakJustAchieved,
            streakModel,
            missionParticipation,
            dogName,
            isStreaksEnabled,
            isStreakGoalSelectAvailable,
            isShouldShowLorneZo,
        )
    }

    fun isCareStreakEnabled(): Boolean {
        return remoteConfigService.isStreakCaringParent()
    }

    suspend fun clearLastStreakDate() {
        preferenceService.setLastStreakDate(REQUEST_DATE_EMPTY_VALUE)
        preferenceService.setLastStreakDateForDog(userRepository.getSelectedDog().id, REQUEST_DATE_EMPTY_VALUE)
    }

    /**
     * Writes today to both the global key and the per-dog key, so wasStreakAchievedToday sees it
     * whichever streak mode the flag selects.
     */
    suspend fun saveStreakDate() {
        val today = formatToday()
        preferenceService.setLastStreakDate(today)
        preferenceService.setLastStreakDateForDog(userRepository.getSelectedDog().id, today)
    }

    suspend fun wasStreakAchievedToday(): Boolean {
        // Care streaks store the date per dog; the legacy streak keeps a single date
        val lastStreakAchieved = if (isCareStreakEnabled()) {
            preferenceService.getLastStreakDateForDog(userRepository.getSelectedDogId())
        } else {
            preferenceService.getLastStreakDate()
        }

        return lastStreakAchieved == formatToday()
    }

    suspend fun wasStreakJustAchieved(): Boolean {
        // True only when the stored date is not today and the refreshed streak reports today as
        // achieved. The && short-circuits, so when today is already stored, no forced refresh
        // happens.
        return !wasStreakAchievedToday() && forceRefreshStreak().isStreakAchievedToday
    }

    companion object {
        private const val REQUEST_DATE_EMPTY_VALUE = ""
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
