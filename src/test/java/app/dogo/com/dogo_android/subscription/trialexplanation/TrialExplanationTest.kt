/*
 * Builds a store package by hand whose subscription option opens with a free 7-day phase before
 * the yearly price. The tiers config makes that package the default plan, and the onboarding opens
 * with only the trial reminder in its offer queue. The test then checks that the explanation's
 * title and the plural day count are shown, and that Finish closes the activity.
 */
package app.dogo.com.dogo_android.subscription.trialexplanation

import app.dogo.com.dogo_android.R
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.SubscriptionOption
import device.clickText
import device.composeTexts
import device.idle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With the trial reminder in the onboarding's offer queue and a default plan that starts with a 7-day free trial, the
 * offer explains how the trial works and how long it lasts; Finish ends the offer.
 */
@RunWith(RobolectricTestRunner::class)
class TrialExplanationTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theOfferExplainsTheDefaultPlansFreeTrial() {
        val year = Period(1, Period.Unit.YEAR)
        val price = Price("$59.99", 59_990_000, "USD")
        // The option has two phases: 7 days at price 0, then a year at 59.99. The free phase is
        // the source of the 7 in the day count.
        val trial = SubscriptionOption(year, PricingPhase(Period(7, Period.Unit.DAY), Price("free", 0, "USD")), null, PricingPhase(year, price), null)
        // Product id "annual" with base plan "base" forms the annual:base id that default_plan_id
        // names below.
        device.offer(Package("\$rc_annual", PackageType.ANNUAL, GoogleStoreProduct("annual", "base", ProductType.SUBS, price, trial)))
        val paywall = device.openOnboardingPaywall("android_config_welcome_subscription_screen_queue" to """["freeTrialExpiringReminder"]""",
            "android_config_subscription_tiers_v2" to
                """{"default_plan_id":"annual:base","offerings":[{"offering_id":"default","tier_id":"premium","translation_key":"premium","slogan_translation_key":"premium_slogan","benefits":[]}]}""")
        paywall.supportFragmentManager.fragments.filterIsInstance<TrialExplanationFragment>().single()
        val texts = composeTexts(paywall)
        assertTrue(texts.toString(), paywall.getString(R.string.trial_explanation_title) in texts)
        // The plural is resolved with quantity 7 and 7 as its argument, matching the 7-day free
        // phase.
        assertTrue(texts.toString(), paywall.resources.getQuantityString(R.plurals.free_trial_days, 7, 7) in texts)

        clickText(paywall, paywall.getString(R.string.trial_explanation_finish))
        idle(1000)
        // Finish ends the whole onboarding activity, not just the explanation fragment.
        assertTrue(paywall.isFinishing)
    }
}
