package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import android.app.Activity
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.SubscriptionActivity
import app.dogo.com.dogo_android.subscription.SubscriptionScreenKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The subscription teaser: an unpaid user is shown the onboarding's offer; closing it goes on with the onboarding. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTransitionFragmentV2Test {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun anUnpaidUserSeesTheOfferAndGoesOnAfterClosingIt() {
        val activity = device.startOnboarding("""["subscription","notification","survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "SubscriptionTransitionFragmentV2")
        device.idle(1000)
        val offer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SubscriptionActivity::class.java.name, offer.intent.component!!.className)
        assertEquals("onboarding", offer.intent.getParcelableExtra("SCREEN_KEY", SubscriptionScreenKey::class.java)!!.viewSource)

        shadowOf(activity).receiveResult(offer.intent, Activity.RESULT_CANCELED, null)
        assertEquals("NotificationFragment", device.awaitFragment(activity, "NotificationFragment").first())
    }
}
