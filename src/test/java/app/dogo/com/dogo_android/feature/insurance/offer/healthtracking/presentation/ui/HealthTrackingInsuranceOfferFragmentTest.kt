/*
 * Follows a medicine entry from the tracking tab's calendar through to the partner insurance offer
 * and its quote link. The test signs in a fresh user, creates a dog and turns the offer on through
 * remote config. It then moves through the screens in order: tracking dashboard, schedule,
 * category list and event form. Before acting on each screen, it waits with awaitMain until that
 * screen is resumed or its view model has reached a result state. After the entry is created, it
 * checks the offer's texts, follows the quote button to the link of the started activity, and
 * checks the backend's partner offer for the dog.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.ui

import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListFragment
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.ScheduleFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import calendarEvents.CalendarClickAction
import calendarEvents.CategoryPickerState
import device.awaitMain
import device.clickText
import device.heldViewModel
import eventdetails.UiEvent
import insurance.offer.HealthEventType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The calendar offers a log of each of the offer's triggers (symptoms, vaccination, medicine); a medicine logged in the
 * tracking tab's calendar is followed by the partner's health-insurance offer: the comparison table the app ships for
 * medicines, and its quote button opens the dog's quote page.
 */
@RunWith(RobolectricTestRunner::class)
class HealthTrackingInsuranceOfferFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aLoggedMedicineOffersInsuranceWithAQuote() {
        // The nanoTime suffix gives each run its own user id, so runs never share a user.
        device.signedInUser = "user-" + System.nanoTime()
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken(device.signedInUser)
        // The dog is created through the ApiService that Koin provides. Its id is kept for the
        // partner offer lookup at the end.
        val dogId = runBlocking { get<api.ApiService>(api.ApiService::class.java).createDog(app.dogo.externalmodel.model.requests.DogCreateRequest(
            app.dogo.externalmodel.model.RemoteDogModel(name = "Rex", gender = "male", breedId = "beagle", birthday = "2022-03-01"))).dog.id }
        // All three flags are set before the main screen opens. The partner id given here is the
        // one the quote link and the backend path below must contain.
        device.remoteConfig("android_config_insurance_offer_health_tracking_enabled" to "true", "android_config_insurance_offer_partner" to "barkibu",
            "android_config_insurance_web_quote_enabled" to "true")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        // awaitMain polls until its condition holds. Each screen must be resumed before the test
        // calls into it, because tab and navigation changes land asynchronously.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is TrackingDashboardFragment && it.isResumed } })
        main.shown<TrackingDashboardFragment>().onScheduleClicked()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is ScheduleFragment && it.isResumed } })
        main.shown<ScheduleFragment>().openCategoryList()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is CategoryListFragment && it.isResumed } })
        val categories = main.shown<CategoryListFragment>().heldViewModel<CategoryListViewModel>()
        assertTrue(awaitMain { categories.uiState.value is CategoryPickerState.CategoriesResult })
        val types = (categories.uiState.value as CategoryPickerState.CategoriesResult).categories.flatMap { it.types }
        // Every offer trigger's id must be among the picker's types. The failure message prints
        // the ids that were found, which shows which ones are missing.
        assertTrue(types.map { it.id }.toString(), types.map { it.id }.containsAll(HealthEventType.entries.map { it.id }))
        categories.onEvent(CalendarClickAction.EventTypeClicked(types.single { it.id == "medicine" }))
        // The form is the last fragment whose held EventEntryDetailsViewModel resolves. While an
        // earlier fragment is still last, runCatching turns the failed lookup into a false poll.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.last().runCatching { heldViewModel<EventEntryDetailsViewModel>() }.isSuccess })
        val form = main.supportFragmentManager.fragments.last().heldViewModel<EventEntryDetailsViewModel>()
        // The form must reach Result before CreateEvent is sent.
        assertTrue(awaitMain { form.stateFlow.value is EventState.Result })
        form.handleEvent(UiEvent.CreateEvent)

        // The failure message lists the fragments, which shows where navigation stopped instead.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is HealthTrackingInsuranceOfferFragment && it.isResumed } })
        assertTrue(device.composeTexts(main).toString(), awaitMain { device.composeTexts(main).any { it.contains("Prescribed medicine") } })
        assertTrue(device.composeTexts(main).any { it.contains("Medicines and insurance") })
        clickText(main, main.getString(app.dogo.resources.R.string.insurance_offer_quote_cta))
        var quotePage: String? = null
        // nextStartedActivity removes each intent it returns, so every poll looks at the next
        // launch. The loop stops at the first launch that carries a data URI.
        assertTrue(awaitMain { quotePage = shadowOf(main).nextStartedActivity?.dataString; quotePage != null })
        assertTrue(quotePage!!, quotePage!!.contains("/partners/barkibu/quotes/"))
        // The backend's partner offer for this dog, under the partner id from the remote config,
        // must contain a correlationId.
        assertTrue(device.backend("GET", "dogs/$dogId/partnerOffers/barkibu").contains("correlationId"))
    }
}
