package app.dogo.com.dogo_android.subscription.tiers

import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.heldViewModel
import device.idle
import device.isPremium
import device.offer
import device.plan
import device.premiumGrant
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/**
 * With tiers on, the library tab's premium banner opens the tier paywall, which shows the plans of the store's offering;
 * a purchase the store completes unlocks premium and ends the paywall as purchased, a cancelled one leaves it locked
 * and the paywall open; restoring with nothing bought says so. The footnote under the subscribe button follows the plan picked.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTierPaywallTest {
    @After
    fun stopAppKoin() = device.stopAndResetStandIns()

    @Test
    fun libraryBannerOpensThePaywallWithTheOfferingsPlans() {
        val (main, data) = openPaywall()
        assertEquals(listOf("annual:base", "monthly:base"), data.tierOfferings.flatMap { it.skus }.map { it.sku }.sorted())
        // Drawn: each plan cell spans the plan section and fits above the subscribe sheet, which the content scrolls out from under.
        val nodes = device.composeNodes(main)
        val sheetTop = nodes.first { it.text().equals(main.getString(app.dogo.com.dogo_android.R.string.subscribe_button_text), ignoreCase = true) }.positionInRoot.y
        val plans = listOf(app.dogo.com.dogo_android.R.string.subscription_plan_controls_billedMonthly, app.dogo.com.dogo_android.R.string.subscription_plan_controls_billedYearly).map(main::getString)
        val cells = nodes.filter { it.text().substringBefore(" $") in plans }
        assertTrue(cells.isNotEmpty() && cells.all { it.size.width > it.size.height && it.size.height < sheetTop })
    }

    @Test
    fun aCompletedPurchaseUnlocksPremiumAndACancelledOneLeavesItLocked() {
        val (main, data) = openPaywall()
        Purchases.sharedInstance.cancelNextPurchase()
        subscribe(main, data)
        assertFalse(isPremium())
        val paywall = paywalls(main).single()
        assertTrue(paywall.isResumed)
        assertEquals(null, paywall.heldViewModel<SubscriptionTierViewModel>().shouldGoBack.value)
        paywall.heldViewModel<SubscriptionTierViewModel>().restorePurchase()
        assertTrue(device.awaitMain { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(app.dogo.com.dogo_android.R.string.no_restore) })

        Purchases.sharedInstance.completeNextPurchase(premiumGrant(data.selectedSku.sku))
        subscribe(main, data)
        assertTrue(isPremium())
        assertEquals(PurchaseOutcome.Purchased(null), paywall.heldViewModel<SubscriptionTierViewModel>().shouldGoBack.value?.outcome)
    }

    @Test
    fun theFootnoteFollowsThePlanPicked() {
        val (main, _) = openPaywall(plan("weekly", PackageType.WEEKLY, Period.Unit.WEEK, 2_990_000))
        fun footnote() = device.composeTexts(main).single { it.startsWith("Billed $") }
        assertTrue(footnote(), "$2.99" in footnote())
        device.clickText(main, "$59.99")
        assertTrue(footnote(), "$59.99" in footnote())
    }

    /** What the paywall's subscribe button does. */
    private fun subscribe(main: MainScreenActivity, data: SubscriptionTierScreenData) {
        paywalls(main).single().heldViewModel<SubscriptionTierViewModel>().makePurchase(data.selectedSku, data, main)
        idle(3000)
    }
}

private fun paywalls(main: MainScreenActivity) = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionTierFragment>()

/** Opens the paywall from the library tab's banner, tiers on and the store offering [more] plans, a monthly and an annual one. */
private fun openPaywall(vararg more: com.revenuecat.purchases.Package): Pair<MainScreenActivity, SubscriptionTierScreenData> {
    offer(*more, plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000))
    // Values an earlier launch fetched and activated (a returning launch does not wait for a fetch).
    device.remoteConfig("android_config_tiers_simplified" to "true", "android_config_subscription_tiers_v2" to
        """{"offerings":[{"offering_id":"default","tier_id":"premium","translation_key":"premium","slogan_translation_key":"premium_slogan","benefits":[]}]}""")
    val main = device.openPaywallFromLibrary()
    val results = paywalls(main).single().heldViewModel<SubscriptionTierViewModel>().results.value
    return main to (results as? Resource.Completed)?.data.let { requireNotNull(it) { "the paywall shows $results" } }
}
