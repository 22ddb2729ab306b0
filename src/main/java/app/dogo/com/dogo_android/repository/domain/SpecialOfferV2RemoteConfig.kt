/*
 * Wraps a possibly null list of version-two coupons; the wrapper itself isn't @Serializable.
 */
package app.dogo.com.dogo_android.repository.domain

data class SpecialOfferV2RemoteConfig (
    val offers: List<SpecialOfferCouponV2>?
)
