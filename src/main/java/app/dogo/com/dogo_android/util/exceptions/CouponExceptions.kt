/*
 * Sealed coupon validation errors. Only the two cases that take an id override message, putting
 * that discount or offer id into the text.
 */
package app.dogo.com.dogo_android.util.exceptions

/**
 * Exceptions thrown when validating coupons
 */
sealed class CouponExceptions : Exception() {
    class EmptyCode : CouponExceptions()

    class AlreadyUsed : CouponExceptions()

    class DoesNotExists(private val discountId: String) : CouponExceptions() {
        /**
         * Built on each read, so id "X" gives "Discount does not exist X".
         */
        override val message: String
            get() = "Discount does not exist $discountId"
    }

    class MissingOffer(private val offerId: String) : CouponExceptions() {
        override val message: String
            get() = "Offer not found $offerId"
    }
}
