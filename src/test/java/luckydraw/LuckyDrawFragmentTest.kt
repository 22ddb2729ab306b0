package luckydraw

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import app.dogo.resources.StringIds
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.clickText
import device.heldViewModel
import device.idle
import device.offer
import device.plan
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reveal.RevealState
import luckywheel.LuckyWheelState as AnimationPhase

/**
 * The home tab's gift opens the lucky draw: a spin lands on the draw queue's first outcome whose plan the store sells,
 * and buying the prize unlocks premium.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aSpinWinsAPrizeThatUnlocksPremium() {
        offer(
            plan("dogo.premium02.12m.50pc", PackageType.ANNUAL, Period.Unit.YEAR, 29_990_000, basePlan = "dogo-premium02-12m-50pc"),
            plan("dogo.purchase.premium.lifetime.75pc", PackageType.LIFETIME, null, 49_990_000),
        )
        val main = device.openMainScreen()
        main.supportFragmentManager.fragments.filterIsInstance<CourseDashboardFragment>().single().openLuckyDraw()
        idle(2000)
        val draw = main.supportFragmentManager.fragments.filterIsInstance<LuckyDrawFragment>().single()
        val viewModel = draw.heldViewModel<LuckyDrawViewModel>()
        assertTrue("the wheel did not load: ${viewModel.shouldGoBack.value}", device.awaitMain(10) { viewModel.state.value is RevealState.RevealResult })
        idle(500)

        clickText(main, main.getString(StringIds.defaultButtonText))
        assertTrue(device.awaitMain(20) { (viewModel.state.value as? RevealState.RevealResult)?.animationPhase == AnimationPhase.COMPLETED })
        val prize = (viewModel.state.value as RevealState.RevealResult).selectedOutcome
        assertEquals("discountMoneyYearly", prize.id)
        // Drawn in words: the prize's description reads as a sentence with the saving, not as its raw key.
        assertTrue(device.composeTexts(main).toString(), device.awaitMain { device.composeTexts(main).any { prize.value in it && it != prize.displayValue } })
        // The price sits below the prize image, which is centred in the space between the header and the button.
        fun bounds(text: String) = device.composeTextNodes(main).single { it.text() == text }.boundsInWindow
        assertTrue(device.awaitMain {
            val header = bounds(main.getString(StringIds.completedHeaderText)); val button = bounds(main.getString(StringIds.completedButtonText))
            bounds(prize.displayValue).let { it.top >= (header.bottom + button.top) / 2 && it.bottom <= button.top }
        })
        idle(1000)

        Purchases.sharedInstance.completeNextPurchase(device.premiumGrant(prize.product.sku))
        clickText(main, main.getString(StringIds.completedButtonText))
        idle(2000)
        assertTrue(device.isPremium())
    }
}
