/*
 * Checks that the Fi collar offer screen opens from its deep link and from the walk tab, and that
 * both times it is priced from the annual plan. offerTheCollar sets up the signed-in user, an
 * offering with annual and monthly plans, and the remote config that enables the pilot;
 * shownOfferPrice waits for the offer fragment and its loaded offer, then returns the formatted
 * price.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import android.net.Uri
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiBenefitViewModel
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.Period
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.DataEvent
import java.util.Date

/** The smart-collar offer opens from its deep link, and from the walk tab that a user on a monthly plan taps. */
@RunWith(RobolectricTestRunner::class)
class FiOfferEntryTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    private fun offerTheCollar(vararg config: Pair<String, String>) {
        device.signInWithDog()
        // 59_990_000 is the price that the checks below expect to read as 59.99.
        val annual = device.plan("fi_annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000)
        device.offer(annual, device.plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000), id = "fi_offering")
        // Any extra config pairs are added after the pilot settings.
        device.remoteConfig("android_config_fi_pilot_enabled" to "true", "android_config_fi_offering_id" to "fi_offering", "android_config_fi_collar_price" to "149.0", *config)
    }

    private fun shownOfferPrice(main: MainScreenActivity): String {
        assertTrue(awaitMain(10) { main.supportFragmentManager.fragments.any { it is FiBenefitFragment } })
        val offer = main.shown<FiBenefitFragment>().heldViewModel<FiBenefitViewModel>()
        assertTrue(awaitMain { offer.state.value.offer !is DataEvent.Loading })
        return (offer.state.value.offer as DataEvent.Success).value.formattedOfferPrice
    }

    @Test
    fun deepLinkOpensTheOffer() {
        offerTheCollar()
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/partner_offer/fi_free_collar/offer"))
        assertTrue(shownOfferPrice(main).contains("59.99"))
    }

    @Test
    fun tappingTheWalkTabOnAMonthlyPlanOpensTheOffer() {
        // The walk-tab frequency config allows one showing with a seven-day cooldown, so this
        // first visit can show the offer.
        offerTheCollar("android_config_fi_walk_tab_frequency" to """{"limit":1,"cooldown_days":7}""")
        // Gives an active premium entitlement on the monthly product that expires one day
        // (86_400_000 ms) from now, which makes the user one on a monthly plan.
        Purchases.sharedInstance.customerInfo = CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo(
            "premium", true, true, PeriodType.NORMAL, Store.PLAY_STORE, "monthly", "base", Date(System.currentTimeMillis() + 86_400_000),
        ))), setOf("monthly"), setOf("monthly"))
        val main = device.openMainScreen()
        // Bottom navigation item ids are taken as the tab's ordinal plus one; setting
        // selectedItemId acts as the user's tap on the walk tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = MainScreenTab.WALKS.ordinal + 1
        assertTrue(shownOfferPrice(main).contains("59.99"))
    }
}
