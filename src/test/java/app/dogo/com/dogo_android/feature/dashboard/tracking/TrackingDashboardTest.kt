/*
 * Opens the tracking tab for a signed-in user's dog, waits for the dashboard view model's load to
 * end, and checks that the dashboard belongs to that dog with no weight and no reminders. It then
 * finds the tracker card by its data binding and checks that its shown buttons have text and that
 * no texts overlap inside it.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking

import androidx.databinding.DataBindingUtil
import app.dogo.databinding.LayoutDashboardCombinedRendatiaProgramCardBinding
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The tracking tab loads the dashboard of the user's current dog: no weight logged and no reminders yet. */
@RunWith(RobolectricTestRunner::class)
class TrackingDashboardTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun trackingTabLoadsTheCurrentDogsDashboard() {
        val (_, dog, tab) = device.openTrackingTabWithDog()
        val viewModel = tab.heldViewModel<TrackingDashboardViewModel>()
        // Waits until loadResults is set and no longer Loading; a LoadFailure's error is printed
        // on the next line, so it shows before the cast to Completed fails.
        device.awaitMain { viewModel.loadResults.value.let { it != null && it !is Resource.Loading } }
        (viewModel.loadResults.value as? Resource.LoadFailure)?.error?.printStackTrace(System.out)
        val dashboard = (viewModel.loadResults.value as Resource.Completed).data
        assertEquals(dog.id, dashboard.dogId)
        assertNull(dashboard.weightCardItem.weightKilograms)
        assertEquals(emptyList<Any>(), dashboard.reminderCardItem.reminderItems)
        // The tracker card's buttons (Calendar and Log) have words, each in a place of its own.
        val card = { device.allViews(tab.requireView()).firstOrNull { DataBindingUtil.getBinding<LayoutDashboardCombinedRendatiaProgramCardBinding>(it) != null } }
        // card is a lambda, so each call searches the view tree again rather than keeping a view
        // found before the card existed.
        assertTrue(device.awaitMain { device.composeTexts(tab.requireActivity()); card() != null })
        val buttons = device.allViews(card()!!).filterIsInstance<android.widget.Button>().filter { it.isShown }.toList()
        assertTrue(buttons.isNotEmpty() && buttons.all { it.text.isNotEmpty() } && device.overlappingTexts(card()!!).isEmpty())
    }
}
