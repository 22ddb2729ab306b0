/*
 * Converts a league from the walk leaderboard response into domain participants and promotion
 * zones. Each private conversion is exposed through a public extension.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.externalmodel.model.responses.WalkLeaderboardResponse.WalkLeague
import league.Participant

/**
 * Place is list position plus one, so the response order is taken as the ranking. isCurrentUser is
 * true for each participant whose id equals currentUserId.
 */
private fun WalkLeague.toParticipants(currentUserId: String?): List<Participant> {
    return participants.mapIndexed { participantIndex, participantDto ->
        Participant(
            place = participantIndex + 1,
            points = participantDto.points,
            id = participantDto.id,
            isCurrentUser = participantDto.id == currentUserId,
            profiles = participantDto.profiles.map { profileDto -> Participant.Profile(profileDto.name, avatarUrl = profileDto.avatarUrl) }
        )
    }
}

fun WalkLeague.participants(currentUserId: String?): List<Participant> = toParticipants(currentUserId)

/**
 * A count of 0 gives null, meaning that zone does not exist. Example: 10 participants with 3
 * demoted gives 10 - 3 + 1 = 8 as the first demotion place.
 */
private fun WalkLeague.toPromotionRange(): PromotionZones {
    return PromotionZones(
        lastPromotionPlace = promotedUserCount.takeIf { it != 0 },
        firstDemotionPlace = demotedUserCount.takeIf { it != 0 }?.let { participants.size - demotedUserCount + 1 }
    )
}

fun WalkLeague.promotionRange(): PromotionZones = toPromotionRange()
