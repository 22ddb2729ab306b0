/*
 * Wraps the coupon offer list; callers must handle null as well as empty.
 */
package app.dogo.com.dogo_android.repository.domain

data class SpecialOfferRemoteConfig (
    val offers: List<SpecialOfferCoupon>?
)
