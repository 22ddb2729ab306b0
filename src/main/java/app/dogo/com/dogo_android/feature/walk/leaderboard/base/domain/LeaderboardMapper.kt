package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import java.util.concurrent.TimeUnit
import league.LeagueSummary
import league.OngoingLeague

/**
 * Maps league domain models to presentation models for leaderboard display.
 */
object LeaderboardMapper {


    /**
     * Computes remaining time from a league end timestamp.
     */
    fun remainingTime(endTimeMs: Long): OngoingWalkLeagueViewData.TimeLeft {
        // Clamping to zero makes an ended league show Hours(0) instead of a negative count.
        val remainingMs = (endTimeMs - TimeUtils.nowMillis()).coerceAtLeast(0)
        // toDays truncates, so 36 hours gives Days(1). Under a day it falls back to hours, so 90
        // minutes gives Hours(1).
        val days = TimeUnit.MILLISECONDS.toDays(remainingMs)
        return if (days > 0) {
            OngoingWalkLeagueViewData.TimeLeft.Days(days.toInt())
        } else {
            val hours = TimeUnit.MILLISECONDS.toHours(remainingMs)
            OngoingWalkLeagueViewData.TimeLeft.Hours(hours.toInt())
        }
    }

    /**
     * Maps a league summary to its list of participants.
     */
    fun toParticipants(summary: LeagueSummary): List<LeaderboardItem.Participant> {
        // No firstDemotionPlace-independent markers are added here, only the participant rows.
        return toParticipants(summary.participants, summary.firstDemotionPlace)
    }

    /**
     * Maps an ongoing league to participants, with a demotion marker before the first demotion place
     * and a promotion marker after the last promotion place.
     */
    fun toParticipantsWithMarkers(ongoingLeague: OngoingLeague): List<LeaderboardItem> {
        val participants =
            toParticipants(ongoingLeague.participants, ongoingLeague.firstDemotionPlace)
        val items = mutableListOf<LeaderboardItem>()
        for (participant in participants) {
            // The demotion marker goes before the row so it sits above the first demoted place.
            // The promotion marker goes after the row, below the last promoted place. Markers
            // match on place equality: if no participant holds that place, no marker appears, and
            // each participant sharing it gets its own marker.
            if (ongoingLeague.firstDemotionPlace != null && participant.place == ongoingLeague.firstDemotionPlace) {
                items.add(
                    LeaderboardItem.ThresholdMarker(
                        type = LeaderboardItem.ThresholdMarker.MarkerType.DEMOTION
                    )
                )
            }
            items.add(participant)
            if (ongoingLeague.lastPromotionPlace != null && participant.place == ongoingLeague.lastPromotionPlace) {
                items.add(
                    LeaderboardItem.ThresholdMarker(
                        type = LeaderboardItem.ThresholdMarker.MarkerType.PROMOTION
                    )
                )
            }
        }
        return items
    }

    /**
     * Maps league content to presentation LeaderboardContent.
     */
    fun toLeagueInfo(league: LeagueContent): LeaderboardContent {
        return LeaderboardContent(
            name = league.name,
            color = league.colorHex,
            accentColor = league.accentColorHex,
            completedImageUrl = league.completedLeagueImageUrl
        )
    }

}
