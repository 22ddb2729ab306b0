package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

/**
 * A league as the leaderboard screens show it: its name, colours (hex strings) and the image of
 * its completed cup. The name banner shows the name on the league colour in the accent colour.
 */
data class LeaderboardContent(
    val name: String,
    val color: String,
    val accentColor: String,
    val completedImageUrl: String,
) {
    val label: String get() = name
    val backgroundColor: String get() = color
    val textColor: String get() = accentColor
}
