/*
 * Holds the ongoing walk league screen state: the leagues, each marked Completed, Current or
 * Pending, and the leaderboard rows shown in the list.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardContent
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem

data class OngoingWalkLeagueViewData(
    val leagues: List<LeagueState>,
    val participants: List<LeaderboardItem>,
) {
    /**
     * Time remaining is given in whole days or whole hours, one unit per value.
     */
    sealed class TimeLeft {
        data class Days(val days: Int) : TimeLeft()
        data class Hours(val hours: Int) : TimeLeft()
    }

    sealed class LeagueState {
        data class Completed(
            val content: LeaderboardContent,
        ) : LeagueState()

        data class Current(
            val content: LeaderboardContent,
            val userPlace: Int,
            val timeLeft: TimeLeft,
            val isHighestLeague: Boolean,
        ) : LeagueState()

        /**
         * Pending carries no data, so it is a single object rather than a data class.
         */
        object Pending : LeagueState()
    }
}
