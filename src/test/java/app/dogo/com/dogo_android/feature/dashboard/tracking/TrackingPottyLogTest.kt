/*
 * Opens the tracking tab with a dog, starts a rendatia event from the dashboard, picks the
 * pee-success and poo-accident rows on the form, and saves it with the new-event button. It then
 * polls the backend for the dog's logs and checks that the stored types, sorted, are exactly those
 * two.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsFragment
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.resources.ResourceIds
import device.awaitMain
import device.heldViewModel
import device.shown
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracking tab's potty card opens the potty log form: the types the user picks there are stored with the log. */
@RunWith(RobolectricTestRunner::class)
class TrackingPottyLogTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aPottyLogStoresThePickedTypes() {
        val (main, dog, dashboard) = device.openTrackingTabWithDog()
        dashboard.onAddRendatiaEventClicked(RendatiaTrackerCardItem.Type.RENDATIA)
        val form = main.shown<EventEntryDetailsFragment>().heldViewModel<EventEntryDetailsViewModel>()
        // The clicks on the form's rows follow only once its state has reached Result.
        assertTrue(awaitMain { form.stateFlow.value is EventState.Result })
        device.clickText(main, main.getString(R.string.peeSuccessTitle))
        device.clickText(main, main.getString(R.string.pooAccidentTitle))
        device.clickText(main, main.getString(ResourceIds.common_Event_New))

        // The uid is read here, after the save; currentUser!! fails the test if no user is signed
        // in.
        device.signedInUser = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid
        // types reads the logs again on each call and collects each log's type string; sorting
        // before the comparison makes the check independent of the order the backend returns.
        val types = { JSONObject(device.backend("GET", "dogs/${dog.id}/logs")).getJSONArray("logs").let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("type") } } }
        assertTrue(awaitMain { types().isNotEmpty() })
        assertEquals(listOf("pee_success", "poo_accident"), types().sorted())
    }
}
