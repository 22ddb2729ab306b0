/*
 * Opens the app through a lucky wheel deep link and checks that the lucky draw fragment is shown
 * over the main screen. The test also checks that the draw's view model reaches a reveal result.
 */
package luckydraw

import android.net.Uri
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import device.heldViewModel
import device.idle
import device.offer
import device.plan
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reveal.RevealState

/** The lucky wheel link opens the lucky draw above the home tab, its wheel loaded with the store's prize plans. */
@RunWith(RobolectricTestRunner::class)
class LuckyWheelLinkTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theLuckyWheelLinkOpensTheDraw() {
        offer(
            plan("dogo.premium02.12m.50pc", PackageType.ANNUAL, Period.Unit.YEAR, 29_990_000, basePlan = "dogo-premium02-12m-50pc"),
            plan("dogo.purchase.premium.lifetime.75pc", PackageType.LIFETIME, null, 49_990_000),
        )
        // The link goes through the manifest's VIEW filter and the launch flow, as a tap outside
        // the app does.
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/lucky_wheel_spin"))
        idle(2000)
        val viewModel = main.supportFragmentManager.fragments.filterIsInstance<LuckyDrawFragment>().single().heldViewModel<LuckyDrawViewModel>()
        // If the wheel fails to load, the message shows shouldGoBack, to tell a failed load apart
        // from a slow one.
        assertTrue("the wheel did not load: ${viewModel.shouldGoBack.value}", device.awaitMain(10) { viewModel.state.value is RevealState.RevealResult })
    }
}
