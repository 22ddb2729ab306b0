package app.dogo.com.dogo_android.repository.interactor

import app.dogo.android.persistencedb.room.entity.CouponEntity
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.service.AuthService

/**
 * Tells the CRM, which sends the coupon messages, which coupon the user holds and until when; a
 * completed purchase clears it. A coupon without an end time is sent with an empty end time.
 */
class CouponNotificationInteractor(
    private val pelvenoSdk: PelvenoSdk,
    private val authService: AuthService,
) {

    fun onCouponApplied(coupon: CouponEntity) {
        setActiveCoupon(coupon.couponId, coupon.offerDurationMs?.let { coupon.activationTimeMs + it })
    }

    fun onCouponApplied(coupon: Coupon) {
        setActiveCoupon(coupon.couponId, coupon.durationData?.endTimeMs)
    }

    fun onPurchaseCompleted() {
        setActiveCoupon("", null)
    }

    private fun setActiveCoupon(couponId: String, endTimeMs: Long?) {
        pelvenoSdk.setUserAttributes(
            authService.uid.ifBlank { null },
            mapOf(FIELD_COUPON_ID to couponId, FIELD_COUPON_END_TIME_MS to endTimeMs?.toString().orEmpty()),
        )
    }

    private companion object {
        const val FIELD_COUPON_ID = "active_coupon_id"
        const val FIELD_COUPON_END_TIME_MS = "active_coupon_end_time_ms"
    }
}
