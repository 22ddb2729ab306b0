/*
 * Immutable holder pairing leaderboard content with an ordered list of league states and a
 * separate integer league index.
 */
package leaderboard.locked.ui

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardContent
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData.LeagueState

data class LockedLeaderboard(
    val content: LeaderboardContent,
    val leagueIndex: Int,
    val leagues: List<LeagueState>,
)
