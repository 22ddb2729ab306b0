package app.dogo.com.dogo_android.subscription.original.redeemcoupon

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel
import app.dogo.databinding.SubscriptionOriginalBinding
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2
import app.dogo.resources.ResourceIds2
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.Offering
import device.heldViewModel
import device.idle
import device.offer
import device.plan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The original paywall's code row opens the redeem dialog: a code the backend does not know shows its error and keeps the
 * dialog open; a known code closes it and the paywall lists the code's discounted plan. A coupon link at a first launch
 * applies its code from the onboarding and says so.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeDialogTest {
    /**
     * Stopping Koin here lets the next test's app start a new Koin context, and resetting the
     * store drops this test's offerings.
     */
    @After
    fun stop() {
        device.resetStore()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aPromoCodeDiscountsThePaywallAndAWrongOneShowsItsError() {
        // Prices are in micros, so 41_990_000 is 41.99: 30% off the default 59.99 (59.99 × 0.7 ≈
        // 41.99), matching the code's discount.
        val spring = Offering("spring", emptyMap(), listOf(plan("annual.30pc", PackageType.ANNUAL, Period.Unit.YEAR, 41_990_000)))
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(spring))
        val main = device.openPaywallFromLibrary()
        // The code is stored in upper case, but the test later enters it in lower case, so the
        // redeem lookup has to find it regardless of case.
        device.backend("PUT", "promotionCodes/SPRING30", """{"code":"SPRING30","discount":30,"offeringId":"spring","tiers":[]}""")
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        // Opens the dialog by clicking the discount row's container through the data binding, the
        // same view a user taps.
        DataBindingUtil.getBinding<SubscriptionOriginalBinding>(paywall.requireView())!!.discountOffer.viewModelHolder.container.performClick()
        idle(1000)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<RedeemCodeDialog>().single()
        // The dialog has to reach a usable width, with no views overlapping, before its buttons
        // are checked.
        assertTrue(device.awaitMain { device.wideEnough(dialog.requireDialog()) } && device.overlaps(dialog.binding.root).isEmpty())
        // No code typed yet: redeem waits for one, the other button stays usable.
        assertEquals(listOf(false, true), listOf(dialog.binding.redeemButton.isEnabled, dialog.binding.scanButton.isEnabled))

        // The backend has no promotionCodes entry for this code, so the input layout shows the
        // not-found error and the dialog stays added.
        redeem(dialog, "nope")
        assertEquals(main.getString(ResourceIds2.code_does_not_exist), dialog.binding.codeInputLayout.error?.toString())
        assertTrue(dialog.isAdded)

        redeem(dialog, "spring30")
        assertTrue(!dialog.isAdded)
        // After the known code, the paywall lists only the spring offering's plan, in place of the
        // default annual one.
        assertEquals(listOf("annual.30pc:base"), paywall.heldViewModel<SubscriptionViewModel>().results.value!!.skuList.map { it.sku })
        // Drawn: the discounted paywall shows its plans, and no text lies on another.
        val drawn = DataBindingUtil.getBinding<SubscriptionOriginalBinding>(paywall.requireView())!!
        assertTrue(drawn.scrollContainer.height > 0 && device.overlappingTexts(paywall.requireView()).isEmpty())
    }

    @Test
    fun aFirstLaunchsCouponLinkAppliesItsCodeAndSaysSo() {
        // An empty spring offering is enough here, because this test checks only the toast and not
        // the plans.
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(Offering("spring", emptyMap(), emptyList())))
        device.backend("PUT", "promotionCodes/SPRING30", """{"code":"SPRING30","discount":30,"offeringId":"spring","tiers":[]}""")
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        device.goOnline(context)
        // launchApp turns the link into the launch intent. Building the onboarding with that
        // intent and calling setup runs create through resume, which is where the first launch
        // handles the code.
        val intent = device.launchApp(android.net.Uri.parse("exampleapp://app.example/subscription?code=spring30"))
        val onboarding = org.robolectric.Robolectric.buildActivity(OnboardingActivityV2::class.java, intent).setup().get()
        assertTrue(device.awaitMain { ShadowToast.getTextOfLatestToast() == onboarding.getString(R.string.login_successful) })
    }

    /**
     * Enters the code and clicks redeem, then idles 3000 ms so the backend lookup and the dialog's
     * reaction finish before the caller asserts.
     */
    private fun redeem(dialog: RedeemCodeDialog, code: String) {
        dialog.binding.codeInput.setText(code)
        dialog.binding.redeemButton.performClick()
        idle(3000)
    }
}
