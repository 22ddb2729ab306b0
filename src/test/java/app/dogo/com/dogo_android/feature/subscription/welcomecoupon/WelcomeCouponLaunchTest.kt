/*
 * Launches the main screen three times with a different welcome coupon id in remote config and
 * reads the active discount after each launch. The order matters. The first launch only records
 * FIRST. The second sees HALF as a change and applies it. The third runs after a premium grant, so
 * LATER must leave HALF active. The offering and the promotion code for HALF are set up before any
 * launch.
 */
package app.dogo.com.dogo_android.feature.subscription.welcomecoupon

import app.dogo.com.dogo_android.subscription.DiscountRepository
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.offer
import device.plan
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * At launch, a welcome coupon that changed since the last launch becomes the unpaid user's active discount; the first
 * launch only records it, and a paying user's launch leaves the discount alone.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeCouponLaunchTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aChangedWelcomeCouponIsAppliedAtLaunch() {
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000),
            others = listOf(Offering("half", emptyMap(), listOf(plan("annual.50pc", PackageType.ANNUAL, Period.Unit.YEAR, 29_990_000)))))
        // The promotion code's offeringId "half" matches the id of the extra offering set up
        // above.
        device.backend("PUT", "promotionCodes/HALF", """{"code":"HALF","discount":50,"offeringId":"half","tiers":[]}""")
        // With no earlier coupon recorded, FIRST is stored without being applied.
        launchWithWelcomeCoupon("FIRST")
        assertEquals(null, activeCoupon())

        launchWithWelcomeCoupon("HALF")
        assertEquals("HALF", activeCoupon())

        Purchases.sharedInstance.customerInfo = device.premiumGrant("annual:base")
        launchWithWelcomeCoupon("LATER")
        assertEquals("HALF", activeCoupon())
    }

    /**
     * Remote config is written before each launch because the coupon is read when the main screen
     * opens.
     */
    private fun launchWithWelcomeCoupon(id: String) {
        device.remoteConfig("android_config_subscription_welcome_offer_config" to """{"packageType":"annual","couponId":"$id"}""")
        device.openMainScreen()
    }

    /**
     * Returns null when no discount is active, which is what the first assertion expects.
     */
    private fun activeCoupon() = runBlocking { get<DiscountRepository>(DiscountRepository::class.java).getActiveDiscount()?.couponId }
}
