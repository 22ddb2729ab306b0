/*
 * Holds one coupon offer: its code, millisecond time window, timer, style and text keys.
 */
package app.dogo.com.dogo_android.repository.domain

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every field is present and non-null.
 */
@Serializable
data class SpecialOfferCouponV2(
    val couponCode: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val style: String,
    val offerTextResId: String,
    val id: String,
    val timerMs: Long,
    val topHeaderResId: String,
    val subHeaderResId: String
)
