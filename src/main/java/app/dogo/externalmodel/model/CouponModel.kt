/*
 * Holds a coupon's code, discount and offering, plus tiers that each pair a tier id with an
 * offering id.
 */
package app.dogo.externalmodel.model

data class CouponModel(
    val id: String,
    val code: String,
    val coupon: String? = null,
    val discount: Long,
    val offerDurationMs: Long? = null,
    val offeringId: String,
    val tiers: List<Tier>,
) {
    data class Tier (
        val tierId: String,
        val offeringId: String,
    )
}
