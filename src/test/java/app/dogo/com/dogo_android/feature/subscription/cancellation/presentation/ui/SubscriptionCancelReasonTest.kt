/*
 * Gives the user a premium grant through RevenueCat's customer info, opens settings, taps
 * settingsRow11, and picks the first item of the dialog that row opens. This reaches the
 * cancellation reason screen. There, the test checks that Next starts out disabled, picks a
 * reason, and expects Next to launch the store's subscription page for this app's package.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import com.revenuecat.purchases.Purchases
import device.clickText
import device.composeNodes
import device.idle
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A premium user cancels from settings: the reason survey opens, and once a reason is picked its next button hands the
 * cancellation off to the store's subscription page.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCancelReasonTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theReasonSurveyHandsTheCancellationToTheStore() {
        Purchases.sharedInstance.customerInfo = device.premiumGrant("annual:base")
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow11.performClick()
        idle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idle(1000)
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<SubscriptionCancelReasonFragment>().single().isResumed)

        // With no reason picked, Next is disabled.
        val next = main.getString(resources.Strings.nextButton)
        // Next is matched by text ignoring case, and it must carry the Disabled semantics
        // property.
        assertTrue(composeNodes(main).any { it.text().contains(next, ignoreCase = true) && SemanticsProperties.Disabled in it.config })
        clickText(main, main.getString(resources.Strings.reasonTooExpensive))
        clickText(main, next)
        idle(1000)
        // The launched page is identified by the app's own packageName, so it points at this app's
        // subscription.
        assertEquals("https://play.google.com/store/account/subscriptions?package=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
    }
}
