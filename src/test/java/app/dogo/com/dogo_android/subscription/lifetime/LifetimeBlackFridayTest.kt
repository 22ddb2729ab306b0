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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The onboarding's lifetime offer in the Black Friday theme (a class of its own: a second paywall opened in one JVM
 * shows no content) shows its plan tile and a timer whose labels read on the dark gradient; "See more plans" shows the
 * tier paywall, whose welcome header reads on the banner drawn behind it (native graphics draw it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifetimeBlackFridayTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun theBlackFridayOfferShowsItsPlanAndTimerOnItsGradient() {
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(Offering("life", emptyMap(), listOf(
            plan("premium.monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), plan("premium.lifetime.80pc", PackageType.LIFETIME, null, 19_990_000)))))
        device.backend("PUT", "promotionCodes/LIFE80", """{"code":"LIFE80","discount":80,"offeringId":"life","tiers":[{"tierId":"premium","offeringId":"life"}]}""")
        val paywall = device.openOnboardingPaywall("android_config_welcome_subscription_screen_queue" to """["lifetime_dialog"]""", "android_config_discount_timer" to "5_minutes", "android_config_tiers_order" to """["discountTimer","tierSelection"]""",
            "android_config_subscription_welcome_offer_config" to """{"packageType":"lifetime","couponId":"LIFE80","theme":"black_friday_2026"}""")
        // The plan tile is laid out with a size (it was 0 wide), and the timer's labels read on both colours of the gradient.
        assertTrue(device.awaitMain { device.composeTextNodes(paywall).any { it.text() == "$19.99" && it.size.width > 0 } })
        val label = device.composeTextColor(paywall, paywall.getString(R.string.minutes_label))
        listOf(DogoColors.primaryBackground(), DogoColors.secondaryBackground()).map { device.contrast(label, it) }.let { assertTrue("contrast $it", it.all { c -> c >= 3f }) }

        // Beside each drawn line of the header, left and right, lies what the line is read on (it was the light page);
        // the banner ends above the first section, so the timer's large title reads beside it too (it lay on the banner).
        device.composeNodes(paywall).first { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!(0f, 500f)
        device.clickText(paywall, paywall.getString(R.string.subscription_lifetime_auth_more_plans_button))
        val header = listOf(R.string.welcome_offer_title, R.string.welcome_offer_lifetime_subtitle).map(paywall::getString)
        assertTrue(device.awaitMain { device.composeTexts(paywall).containsAll(header) })
        device.drawnContrasts(paywall, header + paywall.getString(R.string.offer_countdown_title)).let { contrasts ->
            assertTrue("welcome header's contrast $contrasts", contrasts.dropLast(1).all { c -> c >= 4.5f })
            assertTrue("timer title's contrast ${contrasts.last()}", contrasts.last() >= 3f) }
    }
}
