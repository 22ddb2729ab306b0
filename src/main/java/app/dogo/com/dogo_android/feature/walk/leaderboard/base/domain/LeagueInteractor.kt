/*
 * Builds the walking league state that the league screens show, from the walk leaderboard and the
 * stored league content. getCurrentLeagueState turns the leaderboard's finished league into a
 * summary with the user's outcome. It turns the running league into an ongoing view with a status
 * for every known league. Both use LeagueParticipantMapper for standings and thresholds. The other
 * methods pass straight to the two repositories: they read content and statuses by league id, read
 * the user's league id, clear the leaderboard cache and record that the summary was seen.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.repository.domain.LeagueContent
import app.dogo.com.dogo_android.repository.local.LeagueContentRepository
import app.dogo.com.dogo_android.repository.local.WalkLeaderboardRepository
import app.dogo.com.dogo_android.service.AuthService
import league.LeagueState
import league.LeagueStatus
import league.LeagueSummary
import league.OngoingLeague
import logging.AppLogger

class LeagueInteractor(
    private val authService: AuthService,
    private val walkLeaderboardRepository: WalkLeaderboardRepository,
    private val leagueContentRepository: LeagueContentRepository,
) {

    /**
     * A finished last league wins. If there is one, the result is Summary, which also carries the
     * ongoing league if any. Otherwise the result is Ongoing, and if neither league exists it is
     * Empty.
     */
    suspend fun getCurrentLeagueState(forceRemote: Boolean): LeagueState {
        val leaderboard = walkLeaderboardRepository.getWalkLeaderboard(forceRemote)

        val summary: LeagueSummary? = leaderboard.lastLeague?.let { lastLeague ->
            val thresholds = LeagueParticipantMapper.toThresholds(lastLeague)
            val standings = LeagueParticipantMapper.toParticipants(lastLeague, authService.uid)

            // The rank is the 1-based position of the user's entry, so an entry at index 2 gives
            // rank 3. If the user has no entry, indexOfFirst returns -1 and the rank falls back to
            // the list size, which is last place.
            val currentUserRank =
                standings.indexOfFirst { it.isCurrentUser }.takeIf { it != -1 }?.plus(1)
                    ?: standings.size

            val leagueContent =
                leagueContentRepository.getLeagueOrEmpty(lastLeague.leagueId)

            // Promotion is tested first, so a rank inside both ranges counts as a promotion.
            // Example: with 10 participants, 3 promoted and first demotion place 9, rank 3 is
            // PROMOTION, rank 9 is DEMOTION and rank 5 is STAYED. A null threshold skips its
            // branch.
            val summaryOutcome = when {
                thresholds.promotedUserCount != null && currentUserRank <= thresholds.promotedUserCount -> LeagueSummary.PromotionStatus.PROMOTION
                thresholds.demotedUserCount != null && currentUserRank >= thresholds.demotedUserCount -> LeagueSummary.PromotionStatus.DEMOTION
                else -> LeagueSummary.PromotionStatus.STAYED
            }

            LeagueSummary(
                participants = standings,
                lastPromotionPlace = thresholds.promotedUserCount,
                firstDemotionPlace = thresholds.demotedUserCount,
                status = summaryOutcome,
                leagueContent = leagueContent
            )
        }

        val ongoingLeague: OngoingLeague? = leaderboard.currentLeague?.let { currentLeague ->
            val thresholds = LeagueParticipantMapper.toThresholds(currentLeague)
            val standings = LeagueParticipantMapper.toParticipants(currentLeague, authService.uid)
            val allLeagues = leagueContentRepository.getAllLeagues()
            val currentLeagueIndex = allLeagues.indexOfFirst { it.leagueId == currentLeague.leagueId }
            // A missing id is only logged. Building continues with an index of -1.
            if (currentLeagueIndex == -1) {
                AppLogger.logException(
                    error = IllegalStateException("Current league not found in content, leagueId: ${currentLeague.leagueId}")
                )
            }
            val leagueContent = leagueContentRepository.getLeagueOrEmpty(currentLeague.leagueId)

            // If the current index is 2 of 5 leagues, indexes 0 and 1 are PREVIOUS, 2 is CURRENT
            // and 3 and 4 are LOCKED. If the index is -1, no index is below or equal to it, so
            // every league is LOCKED.
            val leagueStatuses = allLeagues.mapIndexed { index, content ->
                LeagueStatus(
                    content = content,
                    type = when {
                        index < currentLeagueIndex -> LeagueStatus.LeagueStatusType.PREVIOUS
                        index == currentLeagueIndex -> LeagueStatus.LeagueStatusType.CURRENT
                        else -> LeagueStatus.LeagueStatusType.LOCKED
                    }
                )
            }
            OngoingLeague(
                endTimeMs = currentLeague.endTimeMs,
                participants = standings,
                lastPromotionPlace = thresholds.promotedUserCount,
                firstDemotionPlace = thresholds.demotedUserCount,
                leagueContent = leagueContent,
                leagueStatuses = leagueStatuses
            )
        }

        return when {
            summary != null -> LeagueState.Summary(summary, ongoingLeague)
            ongoingLeague != null -> LeagueState.Ongoing(ongoingLeague)
            else -> LeagueState.Empty
        }
    }

    /**
     * This does the same lookup as getLeagueContentById.
     */
    suspend fun getLeagueContent(currentLeagueId: String): LeagueContent {
        return leagueContentRepository.getLeagueOrEmpty(currentLeagueId)
    }

    /**
     * This marks leagues the same way as getCurrentLeagueState but logs nothing. An unknown id
     * leaves every league LOCKED.
     */
    suspend fun getLeagueStatuses(currentLeagueId: String): List<LeagueStatus> {
        val allLeagues = leagueContentRepository.getAllLeagues()
        val currentLeagueIndex = allLeagues.indexOfFirst { it.leagueId == currentLeagueId }
        return allLeagues.mapIndexed { index, content ->
            LeagueStatus(
                content = content,
                type = when {
                    index < currentLeagueIndex -> LeagueStatus.LeagueStatusType.PREVIOUS
                    index == currentLeagueIndex -> LeagueStatus.LeagueStatusType.CURRENT
                    else -> LeagueStatus.LeagueStatusType.LOCKED
                }
            )
        }
    }

    suspend fun getLeagueContentById(currentLeagueId: String): LeagueContent {
        return leagueContentRepository.getLeagueOrEmpty(currentLeagueId)
    }

    /**
     * forceRemote defaults to true here. The result is null when the leaderboard has no user
     * status.
     */
    suspend fun getUserLeagueId(forceRemote: Boolean = true): String? {
        return walkLeaderboardRepository.getWalkLeaderboard(forceRemote).userStatus?.leagueId
    }

    /**
     * Only the leaderboard cache is cleared. League content is left as it is.
     */
    suspend fun refreshLeagues() {
        walkLeaderboardRepository.clearCache()
    }

    /**
     * The league after [previousLeagueId] in the leagues' order: the one a promotion leads to.
     */
    suspend fun fetchPromotedLeague(previousLeagueId: String): LeagueContent {
        return leagueContentRepository.getNextLeagueOrEmpty(previousLeagueId)
    }

    /**
     * The viewed flag is saved through the leaderboard repository.
     */
    suspend fun markSummaryViewed() {
        walkLeaderboardRepository.saveSummaryViewed()
    }
}
