package app.dogo.android.persistencedb.room.entity

/**
 * A discount coupon the user activated. [offers] are the discounted tiers; [offerText] and
 * [discountText] are keyed by language.
 */
data class CouponEntity(
    val couponId: String,
    val offeringId: String,
    val offers: List<Tier>?,
    val style: String,
    val offerText: Map<String, String>?,
    val discountText: Map<String, String>?,
    val offerDurationMs: Long?,
    val activationTimeMs: Long,
    val campaign: String?,
    val discount: Long,
) {
    data class Tier(
        val tierId: String,
        val offeringId: String,
    )
}
