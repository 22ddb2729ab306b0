package app.dogo.com.dogo_android.feature.dashboard.tracking

import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        device.awaitMain { viewModel.loadResults.value.let { it != null && it !is Resource.Loading } }
        (viewModel.loadResults.value as? Resource.LoadFailure)?.error?.printStackTrace(System.out)
        val dashboard = (viewModel.loadResults.value as Resource.Completed).data
        assertEquals(dog.id, dashboard.dogId)
        assertNull(dashboard.weightCardItem.weightKilograms)
        assertEquals(emptyList<Any>(), dashboard.reminderCardItem.reminderItems)
    }
}
