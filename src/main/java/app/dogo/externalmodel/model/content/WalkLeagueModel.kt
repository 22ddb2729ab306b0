/*
 * Holds one league's display and ranking settings; every field has a default, so an instance can
 * be built with no arguments and gets empty strings and zeros.
 */
package app.dogo.externalmodel.model.content

data class WalkLeagueModel(
    val completedLeagueImageUrl: String = "",
    val contentfulId: String = "",
    val id: String = "",
    val leaderboardTabImageUrl: String = "",
    val leagueColorHex: String = "",
    val leagueAccentColorHex: String = "",
    val locale: String = "",
    val name: String = "",
    val promotionPercentage: Int = 0,
    val demotionPercentage: Int = 0,
    val sortOrder: Int = 0,
    val updatedAt: Long = 0L
)
