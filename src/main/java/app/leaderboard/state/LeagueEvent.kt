/*
 * User actions from the league screen; ContinueClicked carries the league state shown when it was
 * pressed.
 */
package app.leaderboard.state

import league.LeagueState

sealed class LeagueEvent {
    object RetryClicked : LeagueEvent()
    object DismissClicked : LeagueEvent()
    data class ContinueClicked(val currentLeagueState: LeagueState) : LeagueEvent()
    object InfoClicked : LeagueEvent()
}
