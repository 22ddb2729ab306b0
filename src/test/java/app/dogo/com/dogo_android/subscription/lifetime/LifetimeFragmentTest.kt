package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.R
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.clickText
import device.heldViewModel
import device.idle
import device.isPremium
import device.offer
import device.plan
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The onboarding's offer, with the welcome lifetime coupon configured, shows the lifetime dialog selling the coupon's
 * lifetime plan: a cancelled purchase leaves premium locked (restoring then finds nothing and says so), a completed one
 * unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifetimeFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theWelcomeOfferSellsTheLifetimePlan() {
        val life = Offering("life", emptyMap(), listOf(
            plan("premium.monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000),
            plan("premium.lifetime.75pc", PackageType.LIFETIME, null, 24_990_000),
        ))
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(life))
        device.backend("PUT", "promotionCodes/LIFE75", """{"code":"LIFE75","discount":75,"offeringId":"life","tiers":[{"tierId":"premium","offeringId":"life"}]}""")
        val paywall = device.openOnboardingPaywall("android_config_welcome_subscription_screen_queue" to """["lifetime_dialog"]""",
            "android_config_subscription_welcome_offer_config" to """{"packageType":"lifetime","couponId":"LIFE75"}""")
        val lifetime = paywall.supportFragmentManager.fragments.filterIsInstance<LifetimeFragment>().single()
        val viewModel = lifetime.heldViewModel<LifetimeViewModel>()
        device.awaitMain { viewModel.screenData.value != null }
        val sku = requireNotNull(viewModel.screenData.value) { "the lifetime offer loaded ${viewModel.loadResults.value}" }.skuDetails
        assertEquals("premium.lifetime.75pc", sku.sku)
        // Drawn: the plan tile shows the plan's price (it was laid out in no width, only the footnote named the price).
        assertTrue(device.awaitMain { device.composeTextNodes(paywall).any { it.text() == sku.formattedPrice && it.boundsInWindow.width > 0 } })
        // The header over the image is laid out at a size that fits its two lines (it was drawn only once it fit).
        assertFalse(device.composeTextLayout(paywall, paywall.getString(R.string.subscription_lifetime_image_header)).hasVisualOverflow)

        Purchases.sharedInstance.cancelNextPurchase()
        clickText(paywall, paywall.getString(R.string.android_free_trial_continue_button))
        idle(1000)
        assertFalse(isPremium())
        assertTrue(lifetime.isResumed)
        viewModel.restorePurchase()
        assertTrue(device.awaitMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == paywall.getString(app.dogo.com.dogo_android.R.string.no_restore) })

        Purchases.sharedInstance.completeNextPurchase(device.premiumGrant(sku.sku))
        clickText(paywall, paywall.getString(R.string.android_free_trial_continue_button))
        idle(2000)
        assertTrue(isPremium())
    }
}
