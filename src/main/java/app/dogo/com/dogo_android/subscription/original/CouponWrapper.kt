/*
 * Wraps an optional Coupon so it can be passed as a Parcelable, exposing the coupon's localised
 * texts and its style. It decides whether any discount applies and whether that discount is a
 * plain one or a styled one.
 */
package app.dogo.com.dogo_android.subscription.original

import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.DiscountOfferType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponWrapper(val couponDiscount: Coupon?) : Parcelable {

    val discountText: String?
        get() = couponDiscount?.localisationData?.discountText

    val fullDiscountText: String?
        get() = couponDiscount?.localisationData?.offerText

    /** The seasonal design named by the coupon's style; NONE for a plain or missing coupon. */
    val seasonOfferType: DiscountOfferType
        get() = DiscountOfferType.from(couponDiscount?.style.orEmpty())

    private fun isSpecialCoupon(): Boolean {
        return !couponDiscount?.style.isNullOrBlank()
    }

    fun isDiscountActive(): Boolean {
        return couponDiscount != null && couponDiscount.isEmpty.not()
    }

    /**
     * True only for a present, non-empty coupon whose style is null or blank.
     */
    fun isNormalCouponActive(): Boolean {
        return isDiscountActive() && isSpecialCoupon().not()
    }

}
