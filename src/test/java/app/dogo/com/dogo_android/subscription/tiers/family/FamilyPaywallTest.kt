package app.dogo.com.dogo_android.subscription.tiers.family

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.subscription.SubscriptionActivity
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierFragment
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.backend
import device.clickText
import device.heldViewModel
import device.idle
import device.offer
import device.plan
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource

/**
 * A user whose dog has a second parent gets the onboarding's family paywall (the family flag on), selling the store
 * offering's plans: a cancelled purchase leaves premium locked, a completed one unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyPaywallTest {
    @After
    fun stop() {
        device.resetStore()
        FirebaseRemoteConfig.getInstance().serverValues.clear()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aSharedDogsParentBuysFromTheFamilyPaywall() {
        offer(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000))
        val dog = device.signInWithDog()
        val invite = JSONObject(backend("POST", "dogs/invites", """{"dogId":"$dog"}""")).getString("inviteId")
        val me = device.signedInUser
        device.signedInUser = "partner-$me"
        backend("POST", "dogs/invites/$invite", "{}")
        device.signedInUser = me
        val onboarding = device.startOnboarding("""["subscription","notification","survey","recommended"]""")
        clickText(onboarding, onboarding.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(onboarding, "SubscriptionTransitionFragmentV2")
        idle(1000)
        val offer = requireNotNull(shadowOf(onboarding).nextStartedActivityForResult) { "shown: ${device.fragmentNames(onboarding)}" }
        FirebaseRemoteConfig.getInstance().apply {
            serverValues.putAll(mapOf(
                "android_config_tiers_simplified" to "true",
                "android_config_subscription_tiers_v2" to
                    """{"offerings":[{"offering_id":"default","tier_id":"premium","translation_key":"premium","slogan_translation_key":"premium_slogan","benefits":[]}]}""",
                "android_config_welcome_subscription_screen_queue" to """["simplified_tier_regular"]""",
                "android_config_family_paywall_enabled" to "true",
            ))
            fetch(0)
            activate()
        }
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, offer.intent).setup().get()
        idle(3000)
        val tiers = paywall.supportFragmentManager.fragments.filterIsInstance<SubscriptionTierFragment>().single()
        val results = tiers.heldViewModel<SubscriptionTierViewModel>().results.value
        val data = requireNotNull((results as? Resource.Completed)?.data) { "the paywall shows $results" }
        assertEquals(listOf("annual:base", "monthly:base"), data.tierOfferings.flatMap { it.skus }.map { it.sku }.sorted())
        assertTrue(device.composeTexts(paywall).toString(), paywall.getString(R.string.family_paywall_tag) in device.composeTexts(paywall))

        Purchases.sharedInstance.cancelNextPurchase()
        clickText(paywall, paywall.getString(R.string.subscribe_button_text))
        idle(1000)
        assertFalse(isPremium())
        assertTrue(tiers.isResumed)

        Purchases.sharedInstance.completeNextPurchase(device.premiumGrant(data.selectedSku.sku))
        clickText(paywall, paywall.getString(R.string.subscribe_button_text))
        idle(2000)
        assertTrue(isPremium())
    }

    private fun isPremium() = runBlocking { KoinJavaComponent.get<SubscribeInteractor>(SubscribeInteractor::class.java).isSubscribed() }
}
