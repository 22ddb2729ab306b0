package app.dogo.com.dogo_android.repository.local

/**
 * The walk leaderboard store is [LeaderboardRepository].
 */
typealias WalkLeaderboardRepository = LeaderboardRepository
