package app.dogo.com.dogo_android.subscription.tiers

import android.os.Looper
import app.dogo.com.dogo_android.library.LibraryFragment
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.SubscriptionOption
import kotlinx.coroutines.runBlocking
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource
import java.time.Duration

/**
 * With tiers on, the library tab's premium banner opens the tier paywall, which shows the plans of the store's offering;
 * a purchase the store completes unlocks premium and ends the paywall as purchased, a cancelled one leaves it locked
 * and the paywall open; restoring with nothing bought says so.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTierPaywallTest {
    @After
    fun stopAppKoin() {
        Purchases.sharedInstance.offerings = Offerings(null, emptyMap())
        Purchases.sharedInstance.customerInfo = CustomerInfo(EntitlementInfos(emptyMap()), emptySet(), emptySet())
        FirebaseRemoteConfig.getInstance().serverValues.clear()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun libraryBannerOpensThePaywallWithTheOfferingsPlans() {
        val (_, data) = openPaywall()
        assertEquals(listOf("annual:base", "monthly:base"), data.tierOfferings.flatMap { it.skus }.map { it.sku }.sorted())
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

        val premium = EntitlementInfo("premium", true, true, PeriodType.NORMAL, Store.PLAY_STORE, data.selectedSku.sku, "base", null)
        Purchases.sharedInstance.completeNextPurchase(CustomerInfo(EntitlementInfos(mapOf("premium" to premium)), setOf(data.selectedSku.sku), setOf(data.selectedSku.sku)))
        subscribe(main, data)
        assertTrue(isPremium())
        assertEquals(PurchaseOutcome.Purchased(null), paywall.heldViewModel<SubscriptionTierViewModel>().shouldGoBack.value?.outcome)
    }

    private fun isPremium() = runBlocking { KoinJavaComponent.get<SubscribeInteractor>(SubscribeInteractor::class.java).isSubscribed() }

    /** What the paywall's subscribe button does. */
    private fun subscribe(main: MainScreenActivity, data: SubscriptionTierScreenData) {
        paywalls(main).single().heldViewModel<SubscriptionTierViewModel>().makePurchase(data.selectedSku, data, main)
        idle(3000)
    }
}

private fun plan(id: String, type: PackageType, unit: Period.Unit, micros: Long): Package {
    val price = Price("$" + micros / 1_000_000.0, micros, "USD")
    val period = Period(1, unit)
    val option = SubscriptionOption(period, null, null, PricingPhase(period, price), null)
    return Package("\$rc_$id", type, GoogleStoreProduct(id, "base", ProductType.SUBS, price, option))
}

private fun paywalls(main: MainScreenActivity) = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionTierFragment>()

/** Opens the paywall from the library tab's banner, tiers on and the store offering a monthly and an annual plan. */
private fun openPaywall(): Pair<MainScreenActivity, SubscriptionTierScreenData> {
    val offering = Offering(
        "default", emptyMap(),
        listOf(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000)),
    )
    Purchases.sharedInstance.offerings = Offerings(offering, mapOf("default" to offering))
    // Values an earlier launch fetched and activated (a returning launch does not wait for a fetch).
    FirebaseRemoteConfig.getInstance().apply {
        serverValues["android_config_tiers_simplified"] = "true"
        serverValues["android_config_subscription_tiers_v2"] =
            """{"offerings":[{"offering_id":"default","tier_id":"premium","translation_key":"premium","slogan_translation_key":"premium_slogan","benefits":[]}]}"""
        fetch(0)
        activate()
    }
    val main = device.openMainScreen()
    main.selectTab(MainScreenTab.LIBRARY)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    main.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().openSubscription()
    idle(3000)
    val results = paywalls(main).single().heldViewModel<SubscriptionTierViewModel>().results.value
    return main to (results as? Resource.Completed)?.data.let { requireNotNull(it) { "the paywall shows $results" } }
}
