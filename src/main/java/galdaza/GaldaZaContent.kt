/*
 * Chooses which leaderboard card to draw for a league result by matching the subtype of its uiData
 * and handing that card its data. Congratulations and summary cards get a continue callback that
 * sends a ContinueClicked event, carrying the result's currentLeagueState, through onEvent.
 * Locked, ongoing and summary cards also receive the caller's scroll state; the congratulations
 * card does not.
 */
package galdaza

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.congratulations.ui.CongratulationsLeaderboardView
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingLeaderboardView
import app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components.SummaryLeaderboardView
import app.leaderboard.state.LeagueEvent
import app.leaderboard.state.LeagueUiState
import leaderboard.locked.ui.LockedLeaderboardView

@Composable
fun GaldaZaContent(
    scrollState: LazyListState,
    result: LeagueUiState.Result,
    onEvent: (LeagueEvent) -> Unit
) {
    // Each branch reads result.uiData.data as the card type it matched, so a new card subtype
    // shows nothing until a branch is added here.
    when (result.uiData) {
        is LeagueUiState.Result.LeagueCardUiData.CongratulationsCard ->
            CongratulationsLeaderboardView(
                congratulationsLeaderboard = result.uiData.data,
                onContinue = { dispatchLoadEvent(onEvent, result) }
            )

        is LeagueUiState.Result.LeagueCardUiData.LockedCard ->
            LockedLeaderboardView(scrollState, result.uiData.data)

        is LeagueUiState.Result.LeagueCardUiData.OngoingCard ->
            OngoingLeaderboardView(
                data = result.uiData.data,
                scrollState = scrollState
            )

        is LeagueUiState.Result.LeagueCardUiData.SummaryCard ->
            SummaryLeaderboardView(
                data = result.uiData.data,
                scrollState = scrollState,
                onContinue = { dispatchSummaryEvent(onEvent, result) }
            )
    }
}

/**
 * Runs only when continue is tapped, reading currentLeagueState from the result captured in that
 * composition.
 */
private fun dispatchLoadEvent(onEvent: (LeagueEvent) -> Unit, result: LeagueUiState.Result) {
    onEvent(
        LeagueEvent.ContinueClicked(
            currentLeagueState = result.currentLeagueState
        )
    )
}

/**
 * Builds the same ContinueClicked event as dispatchLoadEvent, so the summary and congratulations
 * cards reach onEvent identically.
 */
private fun dispatchSummaryEvent(onEvent: (LeagueEvent) -> Unit, result: LeagueUiState.Result) {
    onEvent(
        LeagueEvent.ContinueClicked(
            currentLeagueState = result.currentLeagueState
        )
    )
}
