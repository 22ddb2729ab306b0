/*
 * Four message-less coupon failure types under one sealed parent, so a when expression can match
 * them exhaustively.
 */
package app.dogo.com.dogo_android.util

sealed class CouponExceptions : Exception() {
    class AlreadyUsed : CouponExceptions()
    class DoesNotExists : CouponExceptions()
    class AlreadyPremium : CouponExceptions()
    class EmptyCode : CouponExceptions()
}
