/*
 * Declares an EventParam subclass whose constructor argument is "coupon_code".
 */
package app.dogo.shared.models.event

class CouponEvent : EventParam("coupon_code")
