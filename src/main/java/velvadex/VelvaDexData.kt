/*
 * Holds the data for the VelvaDex streak screen and derives, from the care streak's status for
 * today, which header state the view shows.
 */
package velvadex

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import app.dogo.com.dogo_android.streak.CareStreak
import streak2.HeaderState
import galvaria.WeeklyStreakViewData

data class VelvaDexData(
    val careStreak: CareStreak,
    val weeklyStreakViewData: WeeklyStreakViewData,
) {
    /**
     * FROZEN gives a state with no count and ACHIEVED shows the streak as active. ACTIVE and NONE
     * both fall to PausedStreak, so todayStatus NONE with currentStreak 5 gives PausedStreak(5).
     */
    val headerState: HeaderState by derivedStateOf {
        when (careStreak.todayStatus) {
            CareStreak.StreakTodayStatus.FROZEN -> HeaderState.FrozenStreak
            CareStreak.StreakTodayStatus.ACHIEVED -> HeaderState.ActiveStreak(
                careStreak.currentStreak
            )

            CareStreak.StreakTodayStatus.ACTIVE,
            CareStreak.StreakTodayStatus.NONE -> HeaderState.PausedStreak(
                careStreak.currentStreak
            )
        }
    }
}
