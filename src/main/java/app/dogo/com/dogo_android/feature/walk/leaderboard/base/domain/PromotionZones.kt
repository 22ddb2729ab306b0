/*
 * Holds the last promotion place and the first demotion place; either may be null.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain

data class PromotionZones(
    val lastPromotionPlace: Int?,
    val firstDemotionPlace: Int?,
)
