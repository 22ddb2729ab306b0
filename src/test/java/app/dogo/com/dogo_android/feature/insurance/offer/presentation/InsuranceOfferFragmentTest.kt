package app.dogo.com.dogo_android.feature.insurance.offer.presentation

import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.com.dogo_android.debug.DebugDataFragment
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.service.PreferenceService
import app.resources.ResourceIds
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.awaitMain
import device.clickText
import device.idle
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
    fun stop() {
        FirebaseRemoteConfig.getInstance().serverValues.clear()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun benefitsScreenQuoteButtonOpensThePartnersQuotePage() {
        val dogId = device.signInWithDog()
        FirebaseAuth.getInstance().setCustomUserClaims(device.signedInUser, mapOf("role" to "admin"))
        FirebaseRemoteConfig.getInstance().apply {
            serverValues["android_config_insurance_web_quote_enabled"] = "true"
            fetch(0)
            activate()
        }
        val main = device.openMainScreen()
        runBlocking {
            get<SurveyScreenDao>(SurveyScreenDao::class.java).insertSurveyScreens(SurveyScreenEntity(
                id = "id_barkibu_explain_benefits_intro", type = "BarkibuExplainBenefits", titleImageUrl = null, topTitle = "Health protection",
                topSubtext = null, questionId = null, descriptionList = null, localisedImageUrl = null, bottomTitle = null, bottomSubtext = null,
                primaryButtonLabel = null, secondaryButtonLabel = null, testimonials = null, answers = null, updatedAt = 0,
                locale = get<PreferenceService>(PreferenceService::class.java).surveyLanguageCode(),
            ))
        }
        val version = device.openSettings(main).settingsText36
        repeat(7) { version.performClick(); idle(100); Thread.sleep(510) }
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is DebugDataFragment && it.isResumed } })
        assertTrue(awaitMain(8) {
            device.composeTexts(main).any { it.contains("Benefits screen") } ||
                false.also { runCatching { clickText(main, "Barkibu insurance") } }
        })
        clickText(main, "Benefits screen")
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is InsuranceOfferFragment } })

        clickText(main, main.getString(ResourceIds.INSURANCE_OFFER_BUTTON))
        var quotePage: String? = null
        assertTrue(awaitMain { quotePage = shadowOf(main).nextStartedActivity?.dataString; quotePage != null })
        assertTrue(quotePage!!, quotePage!!.contains("/partners/barkibu/quotes/"))
        assertTrue(device.backend("GET", "dogs/$dogId/partnerOffers/barkibu").contains("correlationId"))
    }
}
