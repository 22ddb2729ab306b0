package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.LeagueScreenType
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard.LeagueSummary
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard.OngoingLeague
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import app.dogo.com.dogo_android.repository.local.LeagueContentRepository
import app.dogo.com.dogo_android.repository.local.WalkLeaderboardRepository
import app.dogo.com.dogo_android.service.AuthService
import logging.AppLogger

class LeagueInteractor(
    private val authService: AuthService,
    private val walkLeaderboardRepository: WalkLeaderboardRepository,
    private val leagueContentRepository: LeagueContentRepository,
) {

    suspend fun getCurrentLeagueState(forceRemote: Boolean): LeagueScreenType {
        val leaderboard = walkLeaderboardRepository.getWalkLeaderboard(forceRemote)

        val summary: LeagueSummary? = leaderboard.lastLeague?.let { lastLeague ->
            val thresholds = LeagueParticipantMapper.toThresholds(lastLeague)
            val standings = LeagueParticipantMapper.toParticipants(lastLeague, authService.userId)

            // This is the 1-based position of the user in the standings, and an absent user counts
            // as last. Index 2 gives rank 3, and absence among 10 participants gives 10.
            val currentUserRank =
                standings.indexOfFirst { it.isCurrentUser }.takeIf { it != -1 }?.plus(1)
                    ?: standings.size

            val leagueContent =
                leagueContentRepository.getLeagueContent(lastLeague.leagueId)

            // Promotion is checked first, so a rank meeting both thresholds counts as promoted.
            // promotedUserCount is the number of top ranks promoted, and demotedUserCount is
            // already the first demoted rank. A null threshold skips its check. With 20
            // participants, 3 promoted and 4 demoted, ranks 1–3 promote and 17–20 demote.
            val summaryOutcome = when {
                thresholds.promotedUserCount != null && currentUserRank <= thresholds.promotedUserCount -> LeagueSummary.SummaryOutcome.PROMOTION
                thresholds.demotedUserCount != null && currentUserRank >= thresholds.demotedUserCount -> LeagueSummary.SummaryOutcome.DEMOTION
                else -> LeagueSummary.SummaryOutcome.STAYED
            }

            LeagueSummary(
                participants = standings,
                promotionThreshold = thresholds.promotedUserCount,
                demotionThreshold = thresholds.demotedUserCount,
                outcome = summaryOutcome,
                content = leagueContent
            )
        }

        val ongoingLeague: OngoingLeague? = leaderboard.currentLeague?.let { currentLeague ->
            val thresholds = LeagueParticipantMapper.toThresholds(currentLeague)
            val standings = LeagueParticipantMapper.toParticipants(currentLeague, authService.userId)
            val allLeagues = leagueContentRepository.getLeagueContents()
            val currentLeagueIndex = allLeagues.indexOfFirst { it.leagueId == currentLeague.leagueId }
            // The miss is only logged. With index -1, every league below maps to LOCKED and none
            // to CURRENT.
            if (currentLeagueIndex == -1) {
                AppLogger.logException(
                    error = IllegalStateException("Current league not found in content, leagueId: ${currentLeague.leagueId}")
                )
            }
            val leagueContent = leagueContentRepository.getLeagueContent(currentLeague.leagueId)

            // Position in getLeagueContents decides the type: earlier leagues are PREVIOUS, the
            // matching one is CURRENT, and later ones are LOCKED.
            val leagueStatuses = allLeagues.mapIndexed { index, content ->
                WalkLeaderboard.LeagueStatus(
                    content = content,
                    type = when {
                        index < currentLeagueIndex -> WalkLeaderboard.LeagueStatus.LeagueStatusType.PREVIOUS
                        index == currentLeagueIndex -> WalkLeaderboard.LeagueStatus.LeagueStatusType.CURRENT
                        else -> WalkLeaderboard.LeagueStatus.LeagueStatusType.LOCKED
                    }
                )
            }
            OngoingLeague(
                endTimeMs = currentLeague.endTimeMs,
                participants = standings,
                promotionThreshold = thresholds.promotedUserCount,
                demotionThreshold = thresholds.demotedUserCount,
                content = leagueContent,
                statuses = leagueStatuses
            )
        }

        // A finished league's summary wins over an ongoing league, which is still carried along.
        // With neither, the screen is Locked.
        return when {
            summary != null -> LeagueScreenType.Summary(summary, ongoingLeague)
            ongoingLeague != null -> LeagueScreenType.Ongoing(ongoingLeague)
            else -> LeagueScreenType.Locked
        }
    }

    suspend fun getLeagueContent(currentLeagueId: String): LeagueContent {
        return leagueContentRepository.getLeagueContent(currentLeagueId)
    }

    suspend fun getLeagueStatuses(currentLeagueId: String): List<WalkLeaderboard.LeagueStatus> {
        val allLeagues = leagueContentRepository.getLeagueContents()
        // An unknown id gives -1, so every status comes out LOCKED, with no log entry.
        val currentLeagueIndex = allLeagues.indexOfFirst { it.leagueId == currentLeagueId }
        return allLeagues.mapIndexed { index, content ->
            WalkLeaderboard.LeagueStatus(
                content = content,
                type = when {
                    index < currentLeagueIndex -> WalkLeaderboard.LeagueStatus.LeagueStatusType.PREVIOUS
                    index == currentLeagueIndex -> WalkLeaderboard.LeagueStatus.LeagueStatusType.CURRENT
                    else -> WalkLeaderboard.LeagueStatus.LeagueStatusType.LOCKED
                }
            )
        }
    }

    suspend fun getLeagueContentById(currentLeagueId: String): LeagueContent {
        return leagueContentRepository.getLeagueContentById(currentLeagueId)
    }

    /**
     * Fetches remotely unless told otherwise. Returns null when the leaderboard has no user
     * status.
     */
    suspend fun getUserLeagueId(forceRemote: Boolean = true): String? {
        return walkLeaderboardRepository.getWalkLeaderboard(forceRemote).userStatus?.leagueId
    }

    suspend fun refreshLeagues() {
        walkLeaderboardRepository.refreshLeaderboard()
    }
}
