/*
 * Navigation targets: an active walk for the given dog ids, or back up.
 */
package app.leaderboard.state

sealed class LeagueNavigationEvent {
    data class NavigateToActiveWalk(val dogIds: List<String>) : LeagueNavigationEvent()
    object NavigateUp : LeagueNavigationEvent()
}
