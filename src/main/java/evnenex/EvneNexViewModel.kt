package evnenex

import app.dogo.analytics.WalkEvents
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.WalkStreakParam
import walksummaryui.EvneNexState

/**
 * ViewModel for the Walk Summary screen.
 *
 * Calculates streak display values and tracks analytics.
 */
class EvneNexViewModel(
    propertyBundle: PropertyBundle,
    careStreakInteractor: CareStreakInteractor,
) : ViewModel() {

    val uiState: EvneNexState = propertyBundle.run {
        // Worked values: currentStreak 0 gives coefficient 0; 5 seen today gives 5; 5 not seen
        // today gives 4.
        val streakAchieved = walkSaveResults.streakSeenToday
        // Streak value shown before the walk: unchanged when zero, one less when not yet counted today
        val calculatedStreakValue = streak.currentStreak
            .let { if (it == 0) 1 else it }
            .let { if (streak.currentStreak == 0) it - 1 else it }
            .let { if (streak.currentStreak != 0 && streakAchieved.not()) it - 1 else it }

        // currentStreak is shown as at least 1, so a zero streak displays 1 beside coefficient 0.
        EvneNexState(
            counts = EvneNexState.Counts(
                newWalks = newWalks,
                totalWalks = totalWalks
            ),
            streak = EvneNexState.Streak(
                coefficient = calculatedStreakValue,
                currentStreak = streak.currentStreak.let { if (it == 0) 1 else it }
            )
        )
    }

    /**
     * This runs after uiState is assigned because initializers execute in declaration order;
     * moving this block above uiState would read it uninitialized.
     */
    init {
        if (uiState.streak.achieved) {
            careStreakInteractor.recordStreakAchieved()
            // The reported value is the displayed streak, which is never below 1.
            AnalyticsTracker.trackEvent(
                WalkEvents.walkStreakAchieved.withParams(
                    WalkStreakParam() to uiState.streak.currentStreak
                )
            )
        }
    }

    data class PropertyBundle(
        val walkSaveResults: WalkSaveResults
    ) {
        val totalWalks: Int = walkSaveResults.pointsEarnings.totalWalks
        val streak: CareStreak = walkSaveResults.currentStreak
        val newWalks: Int = walkSaveResults.pointsEarnings.newWalks
    }
}
