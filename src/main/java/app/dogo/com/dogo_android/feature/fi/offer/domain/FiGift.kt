package app.dogo.com.dogo_android.feature.fi.offer.domain

/**
 * The dog parent's Fi gift: its shop link, if any, and its claim state.
 */
data class FiGift(
    val shopUrl: String?,
    val state: FiClaimState
)
