/*
 * Converts league participants, keeping their order, into leaderboard participant rows. Each row's
 * style comes from its place and the first demotion place. Its header and avatar come from the
 * non-empty names and avatar URLs of its profiles, falling back to NoHeader or DefaultAvatar when
 * none remain.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import league.Participant

/**
 * Maps league participants into LeaderboardItem.Participant.
 */
fun toParticipants(
    participants: List<Participant>,
    firstDemotionPlace: Int?,
): List<LeaderboardItem.Participant> {
    return participants.mapParticipants(firstDemotionPlace)
}

private fun Participant.toAvatar(): LeaderboardItem.Participant.Avatar {
    val urls = profiles.mapNotNull { it.avatarUrl?.takeIf(String::isNotEmpty) }
    return if (urls.isEmpty()) {
        LeaderboardItem.Participant.Avatar.DefaultAvatar
    } else {
        LeaderboardItem.Participant.Avatar.Urls(urls)
    }
}

private fun Participant.toHeader(): LeaderboardItem.Participant.Header {
    val names = profiles.mapNotNull { it.name?.takeIf(String::isNotEmpty) }
    return if (names.isEmpty()) {
        LeaderboardItem.Participant.Header.NoHeader
    } else {
        LeaderboardItem.Participant.Header.Names(names)
    }
}

private fun List<Participant>.mapParticipants(
    firstDemotionPlace: Int?,
): List<LeaderboardItem.Participant> {
    return map { entry ->
        val place = entry.place
        // The checks run in order, so places 1 to 3 keep their medal style even inside the
        // demotion zone. With firstDemotionPlace 8, place 5 is GREEN and places 8 and 9 are
        // YELLOW. A null firstDemotionPlace leaves every place after 3 GREEN.
        val style = when {
            place == 1 -> LeaderboardItem.Participant.Style.GOLD
            place == 2 -> LeaderboardItem.Participant.Style.SILVER
            place == 3 -> LeaderboardItem.Participant.Style.BRONZE
            firstDemotionPlace != null && place >= firstDemotionPlace -> LeaderboardItem.Participant.Style.YELLOW
            else -> LeaderboardItem.Participant.Style.GREEN
        }

        LeaderboardItem.Participant(
            place = place,
            style = style,
            header = entry.toHeader(),
            avatar = entry.toAvatar(),
            points = entry.points,
            isYou = entry.isCurrentUser,
        )
    }
}
