/*
 * Shows a coupon countdown banner drawn from a data-binding layout inside Compose. Once the coupon
 * is missing, expired or not able to expire, or its countdown finishes, a 1 dp spacer is drawn
 * instead. Visibility is a remembered boolean that the countdown's finish callback clears.
 * AndroidView inflates the layout once in its factory. On each update it rebinds the same timer,
 * coupon and listener through the shared bindBannerData.
 */
package app.dogo.com.dogo_android.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.CouponTimer
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters
import g3.CouponListener
import app.dogo.databinding.LayoutDashboardDiscountCounterBinding

@Composable
fun CouponDiscountTimerBanner(
    modifier: Modifier = Modifier,
    coupon: Coupon?,
    callback: CouponListener
) {
    // Computed only on the first composition. A coupon passed in later does not change this value;
    // only onFinished does.
    val bannerVisible = remember {
        mutableStateOf(
            shouldShowBanner(coupon)
        )
    }
    // With no coupon or no duration data, the end time passed is 0.
    val timer = rememberCountdownTimer(
        endTimeMs = coupon?.durationData?.endTimeMs ?: 0,
        onFinished = {
            bannerVisible.setBannerVisible(false)
        }
    )
    if (bannerVisible.isBannerVisible()) {
        // The update block reads timer state, so Compose reruns it when the countdown value
        // changes, refreshing the bound layout.
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                createBannerView(
                    coupon = coupon,
                    callback = callback,
                    timer = timer,
                    context = context
                )
            },
            update = {
                bindBannerView(
                    coupon = coupon,
                    callback = callback,
                    timer = timer,
                    view = it
                )
            }
        )
    } else {
        // Keeps a 1 dp placeholder so the slot never collapses to zero height.
        Spacer(modifier = Modifier.height(1.dp))
    }

}

private fun MutableState<Boolean>.isBannerVisible() = this.value

private fun MutableState<Boolean>.setBannerVisible(visible: Boolean) {
    this.value = visible
}

private fun State<CouponTimer>.currentTimer(): CouponTimer {
    return this.value
}

private fun createBannerView(
    coupon: Coupon?,
    callback: CouponListener,
    timer: State<CouponTimer>,
    context: Context
): View {
    // Inflated without a parent; AndroidView attaches the root itself.
    val binding: LayoutDashboardDiscountCounterBinding = LayoutDashboardDiscountCounterBinding.inflate(
        LayoutInflater.from(context)
    )
    bindBannerData(
        binding = binding,
        couponTimer = timer.currentTimer(),
        couponObject = coupon,
        callback = callback
    )
    return binding.root
}

private fun bindBannerView(
    coupon: Coupon?,
    callback: CouponListener,
    timer: State<CouponTimer>,
    view: View
) {
    // Returns null for a view that has no data binding, in which case nothing is rebound.
    val binding = DataBindingUtil.getBinding<LayoutDashboardDiscountCounterBinding>(view)
    binding?.let {
        bindBannerData(
            binding = it,
            couponTimer = timer.currentTimer(),
            couponObject = coupon,
            callback = callback
        )
    }


}

/**
 * All three must hold: a coupon exists, it is not expired at the current time, and it can expire
 * at all.
 */
private fun shouldShowBanner(coupon: Coupon?) =
    coupon != null
            && !coupon.isExpired(Utilities.getNowMillis())
            && coupon.canExpire()

/**
 * Called by both the factory and the update path, so the first draw and every refresh set the same
 * fields.
 */
private fun bindBannerData(
    binding: LayoutDashboardDiscountCounterBinding,
    couponTimer: CouponTimer,
    couponObject: Coupon?,
    callback: CouponListener
) {
    binding.setCouponTimer(couponTimer)

    // The listener is bound as the layout's viewModel variable.
    binding.setViewModel(callback)

    binding.setCoupon(couponObject)
    // The extra adapter setup runs only for a non-null coupon; a null coupon is still bound above.
    couponObject?.let {
        SubscriptionBindingAdapters.setupDashboardDiscountCoupon(
            binding.root.resources,
            binding,
            it
        )
    }
}
