/*
 * Pairs leaderboard content with a STAYED or PROMOTED outcome, which picks the congratulations
 * screen's texts.
 */
package app.congratulations.ui

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardContent

data class CongratulationsLeaderboard(val content: LeaderboardContent, val type: LeaderboardType) {
    enum class LeaderboardType {
        STAYED,
        PROMOTED
    }
}
