package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard
import app.dogo.externalmodel.model.responses.WalkLeaderboardResponse

object LeagueParticipantMapper {

    fun toParticipants(
        league: WalkLeaderboardResponse.WalkLeague,
        currentUserId: String?
    ): List<WalkLeaderboard.Participant> {
        return toParticipantList(league, currentUserId)
    }

    fun toThresholds(league: WalkLeaderboardResponse.WalkLeague): LeagueThresholds {
        return buildThresholds(league)
    }

    private fun toParticipantList(
        league: WalkLeaderboardResponse.WalkLeague,
        currentUserId: String?
    ) = league.participants.mapIndexed { index, leaguePlayer ->
        WalkLeaderboard.Participant(
            userId = leaguePlayer.id,
            points = leaguePlayer.points,
            rank = index + 1,
            isCurrentUser = leaguePlayer.id == currentUserId,
            profiles = leaguePlayer.profiles.map { leagueProfile ->
                WalkLeaderboard.Participant.Profile(
                    name = leagueProfile.name,
                    imageUrl = leagueProfile.avatarUrl
                )
            }
        )
    }

    private fun buildThresholds(league: WalkLeaderboardResponse.WalkLeague): LeagueThresholds {
        // A count of 0 means no threshold and becomes null. For demotion, 20 participants with 4
        // demoted give 17, so ranks 17–20 are demoted.
        return LeagueThresholds(
            promotedUserCount = league.promotedUserCount.takeIf { it != 0 },
            // Converted to the first rank that gets demoted
            demotedUserCount = league.demotedUserCount.takeIf { it != 0 }
                ?.let { league.participants.size - it + 1 }
        )
    }
}
