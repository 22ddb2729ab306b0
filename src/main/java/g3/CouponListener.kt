/*
 * Single callback handing the chosen Coupon to its implementer.
 */
package g3

import app.dogo.com.dogo_android.repository.domain.Coupon

interface CouponListener {
    fun onCouponSelected(coupon: Coupon)
}
