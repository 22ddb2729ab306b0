/*
 * Converts a leaderboard response league into ranked domain participants and promotion and
 * demotion thresholds. The public methods only delegate to private builders.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.externalmodel.model.responses.WalkLeaderboardResponse
import league.Participant

object LeagueParticipantMapper {

    fun toParticipants(
        league: WalkLeaderboardResponse.WalkLeague,
        currentUserId: String?
    ): List<Participant> {
        return toParticipantList(league, currentUserId)
    }

    fun toThresholds(league: WalkLeaderboardResponse.WalkLeague): LeagueThresholds {
        return buildThresholds(league)
    }

    /**
     * The response order is taken as the ranking, so index 0 becomes place 1. The current user is
     * found by matching the participant id.
     */
    private fun toParticipantList(
        league: WalkLeaderboardResponse.WalkLeague,
        currentUserId: String?
    ) = league.participants.mapIndexed { index, leaguePlayer ->
        Participant(
            id = leaguePlayer.id,
            points = leaguePlayer.points,
            place = index + 1,
            isCurrentUser = leaguePlayer.id == currentUserId,
            profiles = leaguePlayer.profiles.map { leagueProfile ->
                Participant.Profile(
                    name = leagueProfile.name,
                    avatarUrl = leagueProfile.avatarUrl
                )
            }
        )
    }

    /**
     * A count of 0 means nobody moves and becomes null. With 10 participants and 3 demoted, the
     * result is 10 - 3 + 1 = 8, so places 8 to 10 are demoted.
     */
    private fun buildThresholds(league: WalkLeaderboardResponse.WalkLeague): LeagueThresholds {
        return LeagueThresholds(
            promotedUserCount = league.promotedUserCount.takeIf { it != 0 },
            // Converted to the first rank that gets demoted
            demotedUserCount = league.demotedUserCount.takeIf { it != 0 }
                ?.let { league.participants.size - it + 1 }
        )
    }
}
