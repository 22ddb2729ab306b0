package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import android.net.Uri
import app.dogo.com.dogo_android.feature.fi.activation.presentation.FenriVoViewModel
import app.dogo.com.dogo_android.library.shown
import resources.ResourceIds
import device.awaitMain
import device.heldViewModel
import jalvozo.FiGiftState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The collar gift that came with the plan is activated from its link: its button opens the partner's shop and claims the gift. */
@RunWith(RobolectricTestRunner::class)
class FenriVoFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun activationLinkOpensTheShopAndClaimsTheGift() {
        device.signInWithDog()
        device.remoteConfig("android_config_fi_pilot_enabled" to "true", "android_config_fi_offering_id" to "fi_offering", "android_config_fi_collar_price" to "149.0")
        // The purchase granted the gift, as the app's purchase grant asks the server.
        device.backend("POST", "users/me/partner_gifts/fi_free_collar", "{}")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/partner_offer/fi_free_collar/activation"))
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is FenriVoFragment && it.isResumed } })
        val activation = main.shown<FenriVoFragment>().heldViewModel<FenriVoViewModel>()
        assertTrue(awaitMain { activation.uiState.value.giftState == FiGiftState.Available })

        device.clickText(main, main.getString(ResourceIds.don_m_activity_navigation_last_step_action_button))
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("partners/fi/shop"))
        assertTrue(awaitMain { device.backend("GET", "users/me/partner_gifts/fi_free_collar").contains("\"state\":\"claimed\"") })
    }
}
