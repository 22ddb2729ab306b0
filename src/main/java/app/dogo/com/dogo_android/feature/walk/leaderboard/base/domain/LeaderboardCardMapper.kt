package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.congratulations.ui.CongratulationsLeaderboard
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData
import app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components.SummaryLeaderboard
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import league.LeagueState
import league.LeagueStatus
import leaderboard.locked.ui.LockedLeaderboard

/**
 * Builds the walk dashboard's league card for each league state.
 */
object LeaderboardCardMapper {

    fun toCongratulationsCard(
        league: LeagueState.Congratulations,
        leagueContent: LeagueContent,
    ): CongratulationsLeaderboard =
        CongratulationsLeaderboard(
            content = LeaderboardMapper.toLeagueInfo(leagueContent),
            type = when (league.outcome) {
                LeagueState.Congratulations.Outcome.PROMOTION -> CongratulationsLeaderboard.LeaderboardType.PROMOTED
                LeagueState.Congratulations.Outcome.STAYED -> CongratulationsLeaderboard.LeaderboardType.STAYED
            },
        )

    /**
     * Null without the league or its ladder. No ongoing league stands behind this card, so the
     * current league shows place 0 and no time left.
     */
    fun toLockedCard(
        leagueContent: LeagueContent?,
        leagueMembers: List<LeagueStatus>?,
    ): LockedLeaderboard? {
        if (leagueContent == null || leagueMembers == null) return null
        return LockedLeaderboard(
            content = LeaderboardMapper.toLeagueInfo(leagueContent),
            leagueIndex = leagueMembers.indexOfFirst { it.content.leagueId == leagueContent.leagueId },
            leagues = toLeagues(leagueMembers, userPlace = 0, timeLeft = OngoingWalkLeagueViewData.TimeLeft.Hours(0)),
        )
    }

    fun toOngoingCard(leagueState: LeagueState.Ongoing): OngoingWalkLeagueViewData {
        val league = leagueState.league
        // Without an own entry the user is ranked last.
        val userPlace = league.participants.firstOrNull { it.isCurrentUser }?.place ?: league.participants.size
        return OngoingWalkLeagueViewData(
            leagues = toLeagues(league.leagueStatuses, userPlace, LeaderboardMapper.remainingTime(league.endTimeMs)),
            participants = LeaderboardMapper.toParticipantsWithMarkers(league),
        )
    }

    fun toSummaryCard(league: LeagueState.Summary): SummaryLeaderboard =
        SummaryLeaderboard(
            content = LeaderboardMapper.toLeagueInfo(league.summary.leagueContent),
            participants = LeaderboardMapper.toParticipants(league.summary),
        )

    /**
     * Leagues below the current one are completed, those above it pending; the last league of the
     * ladder is the highest.
     */
    private fun toLeagues(
        statuses: List<LeagueStatus>,
        userPlace: Int,
        timeLeft: OngoingWalkLeagueViewData.TimeLeft,
    ): List<OngoingWalkLeagueViewData.LeagueState> =
        statuses.mapIndexed { index, status ->
            when (status.type) {
                LeagueStatus.LeagueStatusType.PREVIOUS ->
                    OngoingWalkLeagueViewData.LeagueState.Completed(LeaderboardMapper.toLeagueInfo(status.content))
                LeagueStatus.LeagueStatusType.CURRENT ->
                    OngoingWalkLeagueViewData.LeagueState.Current(
                        content = LeaderboardMapper.toLeagueInfo(status.content),
                        userPlace = userPlace,
                        timeLeft = timeLeft,
                        isHighestLeague = index == statuses.lastIndex,
                    )
                LeagueStatus.LeagueStatusType.LOCKED -> OngoingWalkLeagueViewData.LeagueState.Pending
            }
        }
}
