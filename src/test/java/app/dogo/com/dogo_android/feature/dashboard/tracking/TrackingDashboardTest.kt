package app.dogo.com.dogo_android.feature.dashboard.tracking

import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.heldViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The tracking tab loads the dashboard of the user's current dog: no weight logged and no reminders yet. */
@RunWith(RobolectricTestRunner::class)
class TrackingDashboardTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun trackingTabLoadsTheCurrentDogsDashboard() {
        val main = device.openMainScreen()
        val dog = runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        device.idle()
        val viewModel = main.supportFragmentManager.fragments.single().let { it as TrackingDashboardFragment }.heldViewModel<TrackingDashboardViewModel>()
        device.awaitMain { viewModel.loadResults.value.let { it != null && it !is Resource.Loading } }
        (viewModel.loadResults.value as? Resource.LoadFailure)?.error?.printStackTrace(System.out)
        val dashboard = (viewModel.loadResults.value as Resource.Completed).data
        assertEquals(dog.id, dashboard.dogId)
        assertNull(dashboard.weightCardItem.weightKilograms)
        assertEquals(emptyList<Any>(), dashboard.reminderCardItem.reminderItems)
    }
}
