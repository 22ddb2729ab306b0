package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import android.app.Activity
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.SubscriptionActivity
import app.dogo.com.dogo_android.subscription.SubscriptionScreenKey
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription teaser: an unpaid user is shown the onboarding's offer, worded, which back closes; closing it goes on with the onboarding. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTransitionFragmentV2Test {
    @After
    fun stopAppKoin() = device.stopAndResetStandIns()

    @Test
    fun anUnpaidUserSeesTheOfferAndGoesOnAfterClosingIt() {
        val activity = device.startOnboarding("""["subscription","notification","survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "SubscriptionTransitionFragmentV2")
        device.idle(1000)
        val offer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscriptionActivity::class.java.name, offer.intent.component!!.className)
        assertEquals("onboarding", offer.intent.getParcelableExtra("SCREEN_KEY", SubscriptionScreenKey::class.java)!!.viewSource)

        // With nothing on offer the landing's load fails and it leaves itself.
        val failed = Robolectric.buildActivity(SubscriptionActivity::class.java, offer.intent).setup().get()
        assertTrue(device.awaitMain { failed.isFinishing })
        // With a plan the original paywall shows its words, and back closes it.
        device.offer(device.plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000))
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, offer.intent).setup().get()
        device.idle(3000)
        val words = texts(paywall.window.decorView)
        assertTrue(words.toString(), words.containsAll(listOf(paywall.getString(R.string.subscribe_button_text), paywall.getString(R.string.close))))
        // Drawn: Close, the plans' prices and Subscribe each in a place of their own.
        assertEquals(emptyList<Pair<String, String>>(), device.overlappingTexts(paywall.window.decorView))
        paywall.onBackPressedDispatcher.onBackPressed()
        assertTrue(device.awaitMain { paywall.isFinishing })

        shadowOf(activity).receiveResult(offer.intent, Activity.RESULT_CANCELED, null)
        assertEquals("NotificationFragment", device.awaitFragment(activity, "NotificationFragment").first())
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
