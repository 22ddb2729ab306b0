package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiBenefitViewModel
import app.dogo.com.dogo_android.library.shown
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import device.awaitMain
import device.clickText
import device.heldViewModel
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.DataEvent

/** The smart-collar offer, opened from the tester menu's Fi collar rows, prices the store's annual plan with the collar gift. */
@RunWith(RobolectricTestRunner::class)
class FiOfferTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun offerScreenShowsTheAnnualPlanWithTheCollar() {
        device.offer(device.plan("fi_annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), id = "fi_offering")
        device.remoteConfig("android_config_fi_pilot_enabled" to "true", "android_config_fi_offering_id" to "fi_offering", "android_config_fi_collar_price" to "149.0")
        val main = device.openDebugMenuAsAdmin()

        // The menu's section opens as its transition runs on the clock.
        assertTrue(awaitMain(8) {
            device.composeTexts(main).any { it.contains("Offer screen - WalkTab") } ||
                false.also { runCatching { clickText(main, "Fi collar") } }
        })
        clickText(main, "Offer screen - WalkTab")
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is FiBenefitFragment } })
        val offer = main.shown<FiBenefitFragment>().heldViewModel<FiBenefitViewModel>()
        assertTrue(awaitMain { offer.state.value.offer !is DataEvent.Loading })
        val shown = (offer.state.value.offer as? DataEvent.Success)?.value
        assertTrue("offer: ${offer.state.value.offer}", shown != null)
        assertTrue(shown!!.formattedOfferPrice, shown.formattedOfferPrice.contains("59.99"))
        assertEquals(true, shown.discountPercent > 0)
        // "Don't show again" reads on its bar, and the billed price on the screen's dark gradient (0E0C19 at its lightest).
        var billed = ""
        assertTrue(awaitMain { billed = device.composeTextNodes(main).firstOrNull { it.text().startsWith("Billed") }?.text().orEmpty(); billed != "" })
        assertTrue(device.contrast(device.composeTextColor(main, "Don't show again"), app.dogo.com.dogo_android.compose.AppColors.bottomBarBackground) >= 4.5f &&
            device.contrast(device.composeTextColor(main, billed), androidx.compose.ui.graphics.Color(0xFF0E0C19)) >= 3f)
        // Scrolled to its end, the terms and privacy links read on the same gradient.
        device.composeNodes(main).first { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        listOf("Terms of", "Privacy Policy").map { link -> device.contrast(device.composeTextColor(main, device.composeTexts(main).first { it.startsWith(link) }), androidx.compose.ui.graphics.Color(0xFF0E0C19)) }.let { assertTrue("links' contrast $it", it.all { c -> c >= 3f }) }
    }
}
