/*
 * Errors raised when a promo dialog cannot be built: there is no coupon, or no plan exists for the
 * coupon's package type.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import com.revenuecat.purchases.PackageType

sealed class PromoDialogException(message: String) : Exception(message) {
    class MissingCoupon : PromoDialogException("Promo dialog requires a coupon to function")
    class MissingPlanException(planType: PackageType, couponId: String) :
        PromoDialogException("Missing plan for type $planType and coupon $couponId")
}
