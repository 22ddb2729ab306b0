package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

/**
 * A league's thresholds as places: the number of top places promoted and the first place demoted;
 * null where the league has none.
 */
data class LeagueThresholds(
    val promotedUserCount: Int?,
    val demotedUserCount: Int?,
)
