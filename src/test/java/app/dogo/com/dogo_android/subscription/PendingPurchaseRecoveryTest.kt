package app.dogo.com.dogo_android.subscription

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import app.dogo.resources.ViewIds
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.Period
import device.idle
import device.offer
import device.plan
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * A purchase whose payment the store holds as pending stays saved; once the store has confirmed it, the app's next
 * start completes it in the background and forgets it.
 */
@RunWith(RobolectricTestRunner::class)
class PendingPurchaseRecoveryTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aPendingPurchaseTheStoreConfirmedCompletesAtTheNextStart() {
        offer(plan("monthly", PackageType.MONTHLY, Period.Unit.MONTH, 9_990_000))
        val main = device.openPaywallFromLibrary()
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        Purchases.sharedInstance.holdNextPurchase()
        paywall.requireView().findViewById<android.view.View>(ViewIds.primaryButton).performClick()
        idle(2000)
        val pending = get<PendingPurchaseRepository>(PendingPurchaseRepository::class.java)
        assertNotNull(pending.get())

        Purchases.sharedInstance.customerInfo = device.premiumGrant("monthly:base")
        // What the process lifecycle's start-up provider does on a phone (Robolectric runs no manifest providers).
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java)
            .invoke(null, ApplicationProvider.getApplicationContext<Context>())
        device.openMainScreen()
        assertTrue(device.awaitMain { pending.get() == null })
    }
}
