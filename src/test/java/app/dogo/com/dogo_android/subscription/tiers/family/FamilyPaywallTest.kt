package app.dogo.com.dogo_android.subscription.tiers.family

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierFragment
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.backend
import device.clickText
import device.heldViewModel
import device.idle
import device.isPremium
import device.offer
import device.plan
import device.text
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/**
 * A user whose dog has a second parent gets the onboarding's family paywall (the family flag on), selling the store
 * offering's plans: a cancelled purchase leaves premium locked, a completed one unlocks it.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyPaywallTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aSharedDogsParentBuysFromTheFamilyPaywall() {
        // Prices are micros: 9_990_000 is shown as $9.99 and 59_990_000 as $59.99, the text looked
        // up later.
        offer(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000))
        val dog = device.signInWithDog()
        // The invite's id comes back in the POST response's inviteId field and is needed to accept
        // the invite.
        val invite = JSONObject(backend("POST", "dogs/invites", """{"dogId":"$dog"}""")).getString("inviteId")
        val me = device.signedInUser
        // Accepts the invite as a second user id derived from the first, e.g. partner-u1 for u1.
        // The first user is restored afterwards so the paywall opens for them.
        device.signedInUser = "partner-$me"
        backend("POST", "dogs/invites/$invite", "{}")
        device.signedInUser = me
        // Both remote values are needed: the queue puts the regular tier paywall in the offer, and
        // the flag turns on its family form.
        val paywall = device.openOnboardingPaywall(
            "android_config_welcome_subscription_screen_queue" to """["simplified_tier_regular"]""", "android_config_family_paywall_enabled" to "true")
        val tiers = paywall.supportFragmentManager.fragments.filterIsInstance<SubscriptionTierFragment>().single()
        val results = tiers.heldViewModel<SubscriptionTierViewModel>().results.value
        // If loading has not completed, the failure message shows the current resource state
        // rather than a bare null.
        val data = requireNotNull((results as? Resource.Completed)?.data) { "the paywall shows $results" }
        assertEquals(listOf("annual:base", "monthly:base"), data.tierOfferings.flatMap { it.skus }.map { it.sku }.sorted())
        assertTrue(device.composeTexts(paywall).toString(), paywall.getString(R.string.family_paywall_tag) in device.composeTexts(paywall))
        // The tag reads on its pill.
        assertTrue(device.contrast(device.composeTextColor(paywall, paywall.getString(R.string.family_paywall_tag)), app.dogo.com.dogo_android.compose.AppColors.sunnyYellow) >= 4.5f)
        // The plan cells are laid out across the screen: the yearly price has a width and ends inside the screen.
        val price = device.composeTextNodes(paywall).single { it.text() == "\$59.99" }
        // The price's right edge, x plus width, must not pass the decor view's width.
        assertTrue("${price.positionInRoot} ${price.size}", price.size.width > 0 && price.positionInRoot.x + price.size.width <= paywall.window.decorView.width)

        Purchases.sharedInstance.cancelNextPurchase()
        clickText(paywall, paywall.getString(R.string.subscribe_button_text))
        idle(1000)
        assertFalse(isPremium())
        assertTrue(tiers.isResumed)

        // The grant is made for the selected SKU, so the second tap completes and unlocks premium.
        Purchases.sharedInstance.completeNextPurchase(device.premiumGrant(data.selectedSku.sku))
        clickText(paywall, paywall.getString(R.string.subscribe_button_text))
        idle(2000)
        assertTrue(isPremium())
    }
}
