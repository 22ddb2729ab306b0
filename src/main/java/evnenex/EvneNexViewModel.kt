package evnenex

import app.dogo.analytics.WalkEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.WalkStreakParam
import kotlinx.coroutines.launch
import model.PointsEarnedData

/**
 * ViewModel for the Walk Summary screen.
 *
 * Calculates streak display values and tracks analytics.
 */
class EvneNexViewModel(
    propertyBundle: PropertyBundle,
    careStreakInteractor: CareStreakInteractor,
) : ViewModel() {

    val uiState: PointsEarnedData = propertyBundle.run {
        // Worked values: currentStreak 0 gives coefficient 0; 5 seen today gives 5; 5 not seen
        // today gives 4.
        val streakAchieved = walkSaveResults.streakSeenToday
        // Streak value shown before the walk: unchanged when zero, one less when not yet counted today
        val calculatedStreakValue = streak.currentStreak
            .let { if (it == 0) 1 else it }
            .let { if (streak.currentStreak == 0) it - 1 else it }
            .let { if (streak.currentStreak != 0 && streakAchieved.not()) it - 1 else it }

        // currentStreak is shown as at least 1, so a zero streak displays 1 beside coefficient 0.
        // The streak counts as achieved by this walk when the shown value moves on from the one
        // before it.
        val shownStreak = streak.currentStreak.let { if (it == 0) 1 else it }
        PointsEarnedData(
            points = PointsEarnedData.Points(
                points = basePoints,
                bonus = streakPoints
            ),
            streak = PointsEarnedData.Streak(
                isStreak = calculatedStreakValue != shownStreak,
                previousDays = calculatedStreakValue,
                days = shownStreak
            )
        )
    }

    /**
     * This runs after uiState is assigned because initializers execute in declaration order;
     * moving this block above uiState would read it uninitialized.
     */
    init {
        if (uiState.streak.isStreak) {
            viewModelScope.launch { careStreakInteractor.saveStreakDate() }
            // The reported value is the displayed streak, which is never below 1.
            AnalyticsTracker.trackAppEvent(
                WalkEvents.walkStreakAchieved.withParams(
                    WalkStreakParam() to uiState.streak.days
                )
            )
        }
    }

    data class PropertyBundle(
        val walkSaveResults: WalkSaveResults
    ) {
        val basePoints: Int = walkSaveResults.pointsEarnings.basePoints
        val streak: CareStreak = walkSaveResults.currentStreak
        val streakPoints: Int = walkSaveResults.pointsEarnings.streakPoints
    }
}
