package app.dogo.android.persistencedb.room.entity

/** A walk league of the content database (table WalkLeagueEntity), one row per league and locale. */
data class LeagueEntity(
    val id: String,
    val name: String,
    val completedLeagueImageUrl: String,
    val leaderboardTabImageUrl: String,
    val leagueColorHex: String,
    val leagueAccentColorHex: String,
    val locale: String,
    val sortOrder: Int,
    val updatedAt: Long,
    val locale_leagueId: String = "${locale}_$id",
)
