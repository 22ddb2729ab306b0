/*
 * Holds one league's title, text and background colors as hex strings, and the URL of its cup
 * image.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

data class LeagueContentViewData(
    val title: String,
    val backgroundColorHex: String,
    val textColorHex: String,
    val cupImageUrl: String,
)
