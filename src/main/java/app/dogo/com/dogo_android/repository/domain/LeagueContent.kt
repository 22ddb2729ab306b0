/*
 * Holds one league's name, image URLs and colour hex strings for display.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class LeagueContent(
    val leagueId: String,
    val name: String,
    val completedLeagueImageUrl: String,
    val leaderboardTabImageUrl: String,
    val colorHex: String,
    val accentColorHex: String
) : Parcelable
