/*
 * Screen state for the league card: initial, empty, or a Result that combines the league state,
 * the card variant to show and optional walk card data.
 */
package app.leaderboard.state

import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardViewData
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData
import app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components.SummaryLeaderboard
import app.congratulations.ui.CongratulationsLeaderboard
import league.LeagueState
import leaderboard.locked.ui.LockedLeaderboard

sealed interface LeagueUiState {
    object InitialState : LeagueUiState

    object EmptyState : LeagueUiState

    /**
     * walkCardViewData defaults to null while isWalkCardDataLoading has no default, so every
     * construction must state the loading flag.
     */
    data class Result(
        val currentLeagueState: LeagueState,
        val uiData: LeagueCardUiData,
        val walkCardViewData: WalkCardViewData? = null,
        val isWalkCardDataLoading: Boolean,
    ) : LeagueUiState {
        /**
         * One variant per card kind; only LockedCard allows its data to be null.
         */
        sealed class LeagueCardUiData {
            data class LockedCard(
                val data: LockedLeaderboard?,
            ) : LeagueCardUiData()

            data class OngoingCard(
                val data: OngoingWalkLeagueViewData,
            ) : LeagueCardUiData()

            data class SummaryCard(
                val data: SummaryLeaderboard,
            ) : LeagueCardUiData()

            data class CongratulationsCard(
                val data: CongratulationsLeaderboard,
            ) : LeagueCardUiData()
        }
    }
}
