/*
 * Bundles leaderboard content with the participant list the summary screen shows.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components

import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardContent
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem

data class SummaryLeaderboard(val content: LeaderboardContent, val participants: List<LeaderboardItem.Participant>) {

    /**
     * Place of the entry marked isYou; with none marked, the list size, so five unmarked entries
     * give 5.
     */
    fun getProgressIndex() = participants.firstOrNull { it.isYou }?.place ?: participants.size
}
