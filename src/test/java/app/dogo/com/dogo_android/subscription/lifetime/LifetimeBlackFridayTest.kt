package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.DogoColors
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import device.offer
import device.plan
import device.text
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding's lifetime offer in the Black Friday theme (a class of its own: a second paywall opened in one JVM
 * shows no content) shows its plan tile and a timer whose labels read on the dark gradient.
 */
@RunWith(RobolectricTestRunner::class)
class LifetimeBlackFridayTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theBlackFridayOfferShowsItsPlanAndTimerOnItsGradient() {
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(Offering("life", emptyMap(), listOf(
            plan("premium.monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("premium.lifetime.80pc", PackageType.LIFETIME, null, 19_990_000)))))
        device.backend("PUT", "promotionCodes/LIFE80", """{"code":"LIFE80","discount":80,"offeringId":"life","tiers":[{"tierId":"premium","offeringId":"life"}]}""")
        val paywall = device.openOnboardingPaywall("android_config_welcome_subscription_screen_queue" to """["lifetime_dialog"]""", "android_config_discount_timer" to "5_minutes",
            "android_config_subscription_welcome_offer_config" to """{"packageType":"lifetime","couponId":"LIFE80","theme":"black_friday_2026"}""")
        // The plan tile is laid out with a size (it was 0 wide), and the timer's labels read on both colours of the gradient.
        assertTrue(device.awaitMain { device.composeTextNodes(paywall).any { it.text() == "$19.99" && it.size.width > 0 } })
        val label = device.composeTextColor(paywall, paywall.getString(R.string.minutes_label))
        listOf(DogoColors.primaryBackground(), DogoColors.secondaryBackground()).map { device.contrast(label, it) }.let { assertTrue("contrast $it", it.all { c -> c >= 3f }) }
    }
}
