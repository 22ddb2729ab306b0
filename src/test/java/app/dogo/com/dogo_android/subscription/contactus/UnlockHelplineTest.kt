package app.dogo.com.dogo_android.subscription.contactus

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.repository.interactor.IsHelplineLockedInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.resources.ViewIds
import app.dogo.databinding.UnlockHelplineBinding
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.heldViewModel
import device.idle
import device.offer
import device.plan
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * With the help card locked and a paywall closed before, the tracking tab's helpline opens locked;
 * its unlock button leads to the paywall, and buying there unlocks the helpline and ends the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockHelplineTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theLockedHelplineLeadsToAPurchaseThatUnlocksIt() {
        offer(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000))
        device.remoteConfig("android_lock_help_card" to "true")
        get<PreferenceService>(PreferenceService::class.java).setCloseCount(1)
        val main = device.openMainScreen()
        // runBlocking waits until the dog exists before the tracking tab is shown.
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        idle()
        val tracking = main.supportFragmentManager.fragments.filterIsInstance<TrackingDashboardFragment>().single()
        // Waits until the view model reports a true flag, so the lock check below sees the state
        // the tab was loaded with.
        assertTrue(device.awaitMain { tracking.heldViewModel<TrackingDashboardViewModel>().getLatestFlag() == true })
        assertTrue(isLocked())
        tracking.onHelplineClicked() // what the helpline icon of the tab's dog bar does
        idle(1000)
        val helpline = main.supportFragmentManager.fragments.filterIsInstance<UnlockHelplineFragment>().single()
        val unlock = DataBindingUtil.getBinding<UnlockHelplineBinding>(helpline.requireView())!!.callButton
        // Drawn: the words one under another, the unlock button at the bottom.
        assertTrue(device.overlappingTexts(helpline.requireView()).isEmpty() && unlock.bottom == helpline.requireView().height)

        unlock.performClick()
        idle(3000)
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        // The purchase result is queued before the click, so the purchase the click starts is
        // answered with this grant.
        Purchases.sharedInstance.completeNextPurchase(device.premiumGrant("monthly:base"))
        paywall.requireView().findViewById<android.view.View>(ViewIds.primaryButton).performClick()
        idle(2000)
        // isLocked asks the interactor again, so this result reflects the state after the
        // purchase.
        assertFalse(isLocked())
        assertTrue(main.supportFragmentManager.fragments.none { it is SubscriptionOriginalFragment })
    }

    /**
     * The interactor is fetched from Koin on each call, and runBlocking holds the test thread
     * until its answer arrives.
     */
    private fun isLocked() = runBlocking { get<IsHelplineLockedInteractor>(IsHelplineLockedInteractor::class.java).isLocked() }
}
