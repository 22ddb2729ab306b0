package app.dogo.com.dogo_android.subscription.original.normal

import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.heldViewModel
import device.idle
import device.isPremium
import device.offer
import device.plan
import device.premiumGrant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With tiers off, the library tab's premium banner opens the landing paywall, which routes to the original paywall with
 * the store offering's plans; a cancelled purchase leaves premium locked (restoring then finds nothing and says so), a
 * completed one unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionOriginalPaywallTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theOriginalPaywallSellsTheOfferingsPlans() {
        offer(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000))
        val main = device.openPaywallFromLibrary()
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        val viewModel = paywall.heldViewModel<SubscriptionViewModel>()
        assertEquals(listOf("annual:base", "monthly:base"), viewModel.results.value!!.skuList.map { it.sku }.sorted())
        val subscribe = main.getString(app.dogo.com.dogo_android.R.string.subscribe_button_text)
        // Each plan is drawn once, with one subscribe button.
        val texts = device.shownViews(paywall.requireView()).filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        assertEquals(texts.toString(), listOf(1, 1, 1), listOf("\$59.99", "\$9.99", subscribe).map { shown -> texts.count { it.startsWith(shown) } })
        val button = device.shownText(paywall.requireView(), subscribe)

        Purchases.sharedInstance.cancelNextPurchase()
        button.performClick()
        idle(2000)
        assertFalse(isPremium())
        assertTrue(paywall.isResumed)
        viewModel.restorePurchase()
        assertTrue(device.awaitMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(app.dogo.com.dogo_android.R.string.no_restore) })

        val selected = viewModel.results.value!!.getSelectedSku(viewModel.selected.value!!).sku
        Purchases.sharedInstance.completeNextPurchase(premiumGrant(selected))
        button.performClick()
        idle(2000)
        assertTrue(isPremium())
        assertFalse(paywall.isAdded)
    }
}
