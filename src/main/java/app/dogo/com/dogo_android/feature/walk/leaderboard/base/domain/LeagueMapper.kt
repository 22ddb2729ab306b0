/*
 * Turns league domain states into the view data for the ongoing, summary, congratulations and
 * locked leaderboard screens. Each public method takes one state and builds its screen object.
 * League info, participant lists and remaining time are built by LeaderboardMapper helpers.
 * toItems and toLeagueStatusData use the same rule for statuses: each status becomes Completed,
 * Current or Pending by its type. The current league is marked highest only when it is the last
 * status in the list. Nothing is kept between calls.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardMapper.remainingTime
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardMapper.toLeagueInfo
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardMapper.toParticipants
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardMapper.toParticipantsWithMarkers
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData
import app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components.SummaryLeaderboard
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import app.congratulations.ui.CongratulationsLeaderboard
import league.LeagueState
import league.LeagueStatus
import league.OngoingLeague
import leaderboard.locked.ui.LockedLeaderboard

object LeagueMapper {

    /**
     * Statuses are mapped in list order, so each item's index matches its status index. An empty
     * status list gives an empty item list.
     */
    private fun toItems(ongoingLeague: OngoingLeague): List<OngoingWalkLeagueViewData.LeagueState> {
        return ongoingLeague.leagueStatuses.mapIndexed { index, status ->
            when (status.type) {
                LeagueStatus.LeagueStatusType.PREVIOUS -> {
                    OngoingWalkLeagueViewData.LeagueState.Completed(toLeagueInfo(status.content))
                }

                LeagueStatus.LeagueStatusType.CURRENT -> {
                    // If the current user is not among the participants, the rank falls back to
                    // the participant count, i.e. last place. It is the highest league only
                    // when the current league is the last one in the list.
                    OngoingWalkLeagueViewData.LeagueState.Current(
                        content = toLeagueInfo(status.content),
                        userPlace = ongoingLeague.participants.firstOrNull { it.isCurrentUser }?.place
                            ?: ongoingLeague.participants.size,
                        timeLeft = remainingTime(ongoingLeague.endTimeMs),
                        isHighestLeague = index == ongoingLeague.leagueStatuses.lastIndex
                    )
                }

                // Locked leagues get a placeholder with no content, so the screen can't show their
                // title or cup.
                LeagueStatus.LeagueStatusType.LOCKED -> {
                    OngoingWalkLeagueViewData.LeagueState.Pending
                }
            }
        }
    }

    /**
     * Both fields come from the same screenResults.league, so the league items and the participant
     * list always describe one league.
     */
    fun toLeagueScreen(screenResults: LeagueState.Ongoing): OngoingWalkLeagueViewData {
        return OngoingWalkLeagueViewData(
            leagues = toItems(screenResults.league),
            participants = toParticipantsWithMarkers(screenResults.league)
        )
    }

    /**
     * The content comes from the summary's own leagueContent rather than from a status list, so
     * this screen shows a single league with its participants.
     */
    fun toSummaryScreen(screenResults: LeagueState.Summary): SummaryLeaderboard {
        return SummaryLeaderboard(
            content = toLeagueInfo(screenResults.summary.leagueContent),
            participants = toParticipants(screenResults.summary)
        )
    }

    fun toLeagueState(
        currentLeagueState: LeagueState.Congratulations,
        content: LeagueContent
    ): CongratulationsLeaderboard {
        val leagueInfo = toLeagueInfo(content)
        // The when covers every Outcome value and has no else branch. A new Outcome value will
        // stop this from compiling until it is given a LeaderboardType.
        val outcome = when (currentLeagueState.outcome) {
            LeagueState.Congratulations.Outcome.PROMOTION -> CongratulationsLeaderboard.LeaderboardType.PROMOTED
            LeagueState.Congratulations.Outcome.STAYED -> CongratulationsLeaderboard.LeaderboardType.STAYED
        }

        return CongratulationsLeaderboard(
            content = leagueInfo,
            type = outcome,
        )
    }

    /**
     * Returns null when content is null. leagueIndex is the index of the first status whose content
     * equals content. It is -1 when none matches and 0 when leagueStatuses is null. A null list
     * also gives no items.
     */
    fun toLeagueStatusData(content: LeagueContent?, leagueStatuses: List<LeagueStatus>?): LockedLeaderboard? {
        return content?.let {
            // Example: for statuses A, B, C where content equals B's content, leagueIndex is 1. If
            // two statuses had equal content, the first one wins.
            LockedLeaderboard(
                content = toLeagueInfo(it),
                leagueIndex = leagueStatuses?.indexOfFirst { it.content == content } ?: 0,
                leagues = leagueStatuses?.mapIndexed { index, leagueStatus ->
                    when (leagueStatus.type) {
                        LeagueStatus.LeagueStatusType.PREVIOUS -> {
                            OngoingWalkLeagueViewData.LeagueState.Completed(toLeagueInfo(leagueStatus.content))
                        }
                        LeagueStatus.LeagueStatusType.CURRENT -> {
                            // There is no live league data here, so userPlace is fixed at 0 and
                            // timeLeft at zero days. Only the content and the highest-league flag
                            // come from the status. For statuses PREVIOUS, CURRENT, LOCKED, the
                            // current one is at index 1 while lastIndex is 2, so isHighestLeague
                            // is false.
                            OngoingWalkLeagueViewData.LeagueState.Current(
                                content = toLeagueInfo(leagueStatus.content),
                                userPlace = 0,
                                timeLeft = OngoingWalkLeagueViewData.TimeLeft.Days(0),
                                isHighestLeague = leagueStatuses.lastIndex == index
                            )
                        }
                        LeagueStatus.LeagueStatusType.LOCKED -> {
                            OngoingWalkLeagueViewData.LeagueState.Pending
                        }
                    }
                } ?: emptyList()
            )
        }
    }

}
