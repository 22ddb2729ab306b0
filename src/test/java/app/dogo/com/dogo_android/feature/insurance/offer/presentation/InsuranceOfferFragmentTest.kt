/*
 * Opens the debug menu as admin, reaches the partner insurance offer through its benefits row, and
 * checks that the offer's button opens the partner's quote page for the current dog. The web quote
 * flag is set before the menu opens. The dog id is read from UserRepository so that the backend's
 * partner offer for that dog can be checked at the end.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.presentation

import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.resources.ResourceIds
import device.awaitMain
import device.clickText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pet-insurance offer, opened from the tester menu's Barkibu benefits row: its quote button asks the partner for the dog's quote and opens the quote page. */
@RunWith(RobolectricTestRunner::class)
class InsuranceOfferFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun benefitsScreenQuoteButtonOpensThePartnersQuotePage() {
        device.remoteConfig("android_config_insurance_web_quote_enabled" to "true")
        val main = device.openDebugMenuAsAdmin()
        val dogId = runBlocking { get<UserRepository>(UserRepository::class.java).getCurrentDogId() }
        // Each poll in which the Benefits screen row is not yet shown tries to click the insurance
        // row and yields false. runCatching swallows the click's failure while that row is not
        // shown either.
        assertTrue(awaitMain(8) {
            device.composeTexts(main).any { it.contains("Benefits screen") } ||
                false.also { runCatching { clickText(main, "Barkibu insurance") } }
        })
        clickText(main, "Benefits screen")
        // The fragment is only required to exist, not to be resumed, before its button is clicked.
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is InsuranceOfferFragment } })

        clickText(main, main.getString(ResourceIds.INSURANCE_OFFER_BUTTON))
        var quotePage: String? = null
        // Each poll takes the next started intent, because nextStartedActivity removes the intent
        // it returns.
        assertTrue(awaitMain { quotePage = shadowOf(main).nextStartedActivity?.dataString; quotePage != null })
        assertTrue(quotePage!!, quotePage!!.contains("/partners/barkibu/quotes/"))
        assertTrue(device.backend("GET", "dogs/$dogId/partnerOffers/barkibu").contains("correlationId"))
    }
}
