/*
 * Turns a CareStreakCompletedData and the screen that triggered it into an ordered list of
 * follow-up screen keys. The streak achieved screen comes first, followed by the PridaRex screen
 * when the current streak is exactly 2. Streak goal selection on a one-day streak comes next, then
 * the rate prompt dialog. These last two are checked independently of the achieved screen.
 */
package app.dogo.com.dogo_android.streak

import app.dogo.com.dogo_android.streak.achieved.StreakAchievedKey
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import dialog.intermittent.DialogScreenKey
import app.streak.freeze.PridaRexDestination
import app.dogo.screens.RatePromptV2Screen
import streak.StreakGoalNavigation

class NextScreenRouter {

    enum class NavigationSource {
        RateTrick, Workout, Article, Quiz, ScheduleEvent, HealthEvent, WeightEvent
    }

    data class NextScreenBundle(
        val data: CareStreakCompletedData,
        val fragmentParentReturnTag: String,
        val viewSource: String,
        val navigationSource: NavigationSource
    )

    fun buildNextScreens(nextScreenBundle: NextScreenBundle): List<TrackedScreenKey> {
        val nextScreens = mutableListOf<TrackedScreenKey>()

        val isStreakAchievedScreenAvailable =
            isNavigationAllowed(nextScreenBundle.data, nextScreenBundle.navigationSource)
        /**
         * This needs a streak of 2 and the goal check below needs 1, so one call never adds both
         * screens.
         */
        val isPridaRexAvailable =
            nextScreenBundle.data.streak.currentStreak == START_STREAK_FREEZE_VALUE

        if (isStreakAchievedScreenAvailable) {
            nextScreens.add(
                StreakAchievedKey(
                    nextScreenBundle.fragmentParentReturnTag,
                    nextScreenBundle.viewSource,
                    nextScreenBundle.data
                )
            )
            // The check is nested, so PridaRex appears only after the achieved screen. For
            // example, a Workout source with wasStreakAchieved true and currentStreak 2 yields the
            // achieved key, then PridaRex.
            if (isPridaRexAvailable) {
                nextScreens.add(
                    PridaRexDestination(
                        nextScreenBundle.fragmentParentReturnTag
                    )
                )
            }
        }

        if (nextScreenBundle.data.isStreakGoalSelectAvailable &&
            nextScreenBundle.data.streak.currentStreak == 1
        ) {
            nextScreens.add(
                StreakGoalNavigation(
                    nextScreenBundle.viewSource,
                    nextScreenBundle.fragmentParentReturnTag
                )
            )
        }

        if (nextScreenBundle.data.shouldShowLorneZo) {
            nextScreens.add(
                DialogScreenKey(
                    RatePromptV2Screen(nextScreenBundle.viewSource),
                    nextScreenBundle.fragmentParentReturnTag
                )
            )
        }

        return nextScreens.toList()
    }


    /**
     * The when is used as an expression, so a new NavigationSource value needs a branch here
     * before the code compiles. RateTrick and Workout need only an achieved streak; every other
     * source also needs isNewStreaksEnabled.
     */
    private fun isNavigationAllowed(
        data: CareStreakCompletedData,
        source: NavigationSource
    ) = when (source) {
        NavigationSource.RateTrick, NavigationSource.Workout -> data.wasStreakAchieved
        NavigationSource.Article, NavigationSource.Quiz, NavigationSource.ScheduleEvent,
        NavigationSource.HealthEvent, NavigationSource.WeightEvent ->
            data.wasStreakAchieved && data.isNewStreaksEnabled

    }

    companion object {
        private const val START_STREAK_FREEZE_VALUE = 2
    }
}
