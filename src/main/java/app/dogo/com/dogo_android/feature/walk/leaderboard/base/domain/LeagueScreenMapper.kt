/*
 * Maps league domain data into UI models for the congratulations, league summary, ongoing and
 * summary screens. LeagueUiMapper builds the single league items, headers and summary rows. Status
 * lists are walked by index so that a current entry can be flagged when it is the last league in
 * the list.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.LeagueScreenType
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.WalkLeaderboard.LeagueStatus.LeagueStatusType
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingLeagueState
import app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components.SummaryModel
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import congratulations.CongratulationsModel
import leaguesummary.LeagueSummaryModel

object LeagueScreenMapper {
    fun toCongratulationsModel(
        currentLeagueState: LeagueScreenType.Congratulations,
        content: LeagueContent,
    ): CongratulationsModel {
        val currentLeague = LeagueUiMapper.toLeagueItemModel(content)
        // The when covers both outcomes as an expression. A new LeagueOutcome value must be mapped
        // here before the code compiles.
        val outcome = when (currentLeagueState.outcome) {
            LeagueScreenType.Congratulations.LeagueOutcome.PROMOTION -> CongratulationsModel.Outcome.PROMOTED
            LeagueScreenType.Congratulations.LeagueOutcome.STAYED -> CongratulationsModel.Outcome.STAYED
        }
        return CongratulationsModel(currentLeague, outcome)
    }

    /**
     * The result is null only when content is null. Null statuses give an empty list and an index
     * of 0.
     */
    fun buildLeagueUiModel(
        content: LeagueContent?,
        leagueStatuses: List<WalkLeaderboard.LeagueStatus>?,
    ): LeagueSummaryModel? {
        val currentLeague = content ?: return null
        val currentLeagueItem = LeagueUiMapper.toLeagueItemModel(currentLeague)
        val statuses = leagueStatuses?.mapIndexed { index, league ->
            when (league.type) {
                LeagueStatusType.PREVIOUS -> OngoingLeagueState.OngoingLeagueItem.Previous(
                    LeagueUiMapper.toLeagueItemModel(league.content)
                )

                // This entry gets a fixed rank and progress of 0, because this method receives no
                // participant data.
                LeagueStatusType.CURRENT -> OngoingLeagueState.OngoingLeagueItem.Current(
                    LeagueUiMapper.toLeagueItemModel(league.content),
                    0,
                    OngoingLeagueState.CurrentLeagueItem.LeagueProgress(0),
                    index == leagueStatuses.lastIndex
                )

                LeagueStatusType.LOCKED -> OngoingLeagueState.OngoingLeagueItem.Locked
            }
        } ?: emptyList()
        // The current league is found by comparing content for equality. Content missing from the
        // list gives -1, which is passed on unchanged. The fallback of 0 applies only to null
        // statuses.
        val index = leagueStatuses?.indexOfFirst { league ->
            league.content == currentLeague
        } ?: 0
        return LeagueSummaryModel(currentLeagueItem, index, statuses)
    }

    /**
     * Item list and header are both built from the same ongoing league.
     */
    fun toOngoingModel(screenResults: LeagueScreenType.Ongoing): OngoingLeagueState {
        val ongoingItems = buildOngoingItems(screenResults.league)
        val header = LeagueUiMapper.buildOngoingHeader(screenResults.league)
        return OngoingLeagueState(ongoingItems, header)
    }

    /**
     * The header item comes from the summary's own content, not from the rows.
     */
    fun toSummaryModel(screenResults: LeagueScreenType.Summary): SummaryModel {
        val summaryItems = LeagueUiMapper.buildSummaryItems(screenResults.summary)
        val currentLeague = LeagueUiMapper.toLeagueItemModel(screenResults.summary.content)
        return SummaryModel(currentLeague, summaryItems)
    }

    private fun buildOngoingItems(league: WalkLeaderboard.OngoingLeague): List<OngoingLeagueState.OngoingLeagueItem> {
        // Only the CURRENT entry reads participants. Its last flag is true when the current league
        // is the final one in statuses.
        return league.statuses.mapIndexed { index, leagueStatus ->
            when (leagueStatus.type) {
                LeagueStatusType.PREVIOUS -> OngoingLeagueState.OngoingLeagueItem.Previous(
                    LeagueUiMapper.toLeagueItemModel(leagueStatus.content)
                )

                LeagueStatusType.CURRENT -> {
                    val leagueItem = LeagueUiMapper.toLeagueItemModel(leagueStatus.content)
                    // The rank comes from the participant's own rank field, not from its position
                    // in the list. With 12 participants and no own entry, the rank is 12.
                    val ownParticipant = league.participants.firstOrNull { it.isCurrentUser }
                    // Without an own entry the user is ranked last
                    val userRank = ownParticipant?.rank ?: league.participants.size
                    val currentLeagueItem = LeagueUiMapper.buildCurrentLeagueItem(league.content)
                    OngoingLeagueState.OngoingLeagueItem.Current(
                        leagueItem,
                        userRank,
                        currentLeagueItem,
                        index == league.statuses.lastIndex
                    )
                }

                LeagueStatusType.LOCKED -> OngoingLeagueState.OngoingLeagueItem.Locked
            }
        }
    }
}
