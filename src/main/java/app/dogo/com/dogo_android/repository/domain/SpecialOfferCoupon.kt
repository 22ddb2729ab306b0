/*
 * Holds a serializable special offer and turns it into a stored coupon record.
 */
package app.dogo.com.dogo_android.repository.domain

import app.dogo.android.persistencedb.room.entity.CouponEntity
import kotlinx.serialization.Serializable

@Serializable
data class SpecialOfferCoupon(
    val discount: Int,
    val offeringId: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val offerCode: String,
    val style: String,
    val text: Map<String, String>,
    val discountText: Map<String, String>,
) {
    /**
     * The absolute end time becomes a remaining duration measured from currentTime, which is also
     * stored as the activation time. For example, endTimeMs 10000 and currentTime 4000 give
     * offerDurationMs 6000. A currentTime later than endTimeMs gives a negative duration.
     * offerCode becomes couponId.
     */
    fun toEntity(currentTime: Long): CouponEntity {
        return CouponEntity(
            couponId = offerCode,
            offeringId = offeringId,
            offers = null,
            style = style,
            offerText = text,
            discountText = discountText,
            offerDurationMs = (endTimeMs - currentTime),
            activationTimeMs = currentTime,
            campaign = null,
            discount = discount.toLong(),
        )
    }
}
