package device

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.subscription.SubscriptionActivity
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
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A store plan: [unit] null is a one-time (lifetime) product. */
fun plan(id: String, type: PackageType, unit: Period.Unit?, micros: Long, basePlan: String = "base"): Package {
    val price = Price("$" + micros / 1_000_000.0, micros, "USD")
    val option = unit?.let { Period(1, it) }?.let { SubscriptionOption(it, null, null, PricingPhase(it, price), null) }
    return Package("\$rc_$id", type, GoogleStoreProduct(id, if (unit == null) null else basePlan, if (unit == null) ProductType.INAPP else ProductType.SUBS, price, option))
}

/** The store offers [packages] as its current offering [id] (and any [others] beside it). */
fun offer(vararg packages: Package, id: String = "default", others: List<Offering> = emptyList()) {
    val offering = Offering(id, emptyMap(), packages.toList())
    Purchases.sharedInstance.offerings = Offerings(offering, (others + offering).associateBy { it.identifier })
}

/** What the store grants once the next purchase of [sku] completes: the premium entitlement. */
fun premiumGrant(sku: String): CustomerInfo = CustomerInfo(
    EntitlementInfos(mapOf("premium" to EntitlementInfo("premium", true, true, PeriodType.NORMAL, Store.PLAY_STORE, sku, "base", null))),
    setOf(sku), setOf(sku),
)

/** Puts the billing stand-in back to an unpaid customer with nothing on offer. */
fun resetStore() {
    Purchases.sharedInstance.offerings = Offerings(null, emptyMap())
    Purchases.sharedInstance.customerInfo = CustomerInfo(EntitlementInfos(emptyMap()), emptySet(), emptySet())
}

/** Opens the paywall from the library tab's premium banner (the original one while tiers are off) and returns the main screen. */
fun openPaywallFromLibrary(): app.dogo.com.dogo_android.view.main_screen.MainScreenActivity {
    val main = openMainScreen()
    main.selectTab(app.dogo.com.dogo_android.view.main_screen.MainScreenTab.LIBRARY)
    idle(500)
    main.supportFragmentManager.fragments.filterIsInstance<app.dogo.com.dogo_android.library.LibraryFragment>().single().openSubscription()
    idle(3000)
    return main
}

/**
 * Starts onboarding with its offer first and goes on to the offer; remote config then serves the simplified tiers (one
 * premium tier selling the current offering) with [config] over them, and the paywall the offer asked for opens.
 */
fun openOnboardingPaywall(vararg config: Pair<String, String>): SubscriptionActivity {
    val onboarding = startOnboarding("""["subscription","notification","survey","recommended"]""")
    clickText(onboarding, onboarding.getString(R.string.onboarding_welcome_get_started_button_title))
    awaitFragment(onboarding, "SubscriptionTransitionFragmentV2")
    idle(1000)
    val offer = requireNotNull(shadowOf(onboarding).nextStartedActivityForResult) { "shown: ${fragmentNames(onboarding)}, started ${shadowOf(onboarding).peekNextStartedActivity()}" }
    remoteConfig("android_config_tiers_simplified" to "true", "android_config_subscription_tiers_v2" to
        """{"offerings":[{"offering_id":"default","tier_id":"premium","translation_key":"premium","slogan_translation_key":"premium_slogan","benefits":[]}]}""", *config)
    val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, offer.intent).setup().get()
    idle(3000)
    return paywall
}

/** Whether the app's subscription check finds the user premium. */
fun isPremium() = runBlocking { KoinJavaComponent.get<SubscribeInteractor>(SubscribeInteractor::class.java).isSubscribed() }
