/*
 * Defines a parcelable dialog destination that builds RedeemCodeDialog, which returns a Coupon
 * through the callback-screen base type.
 */
package app.dogo.com.dogo_android.subscription.original.redeemcoupon

import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import tracking.Analytics

@Parcelize
class RedeemCodeScreen : AppDialogWithCallbackScreen<Coupon>() {

    /**
     * Each call returns a new dialog instance.
     */
    override fun createFragment(): RedeemCodeDialog = RedeemCodeDialog()

    override fun createTrackingParameters(): TrackingParameters = Analytics.q().l()
}
