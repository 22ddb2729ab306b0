/*
 * Signs in with a dog named Rex, opens the tracking tab, and waits until the dashboard load has
 * completed and the daily training view model's loading state has left Loading. It then checks
 * that this state completed with true and that Rex is among the composed texts.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking

import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.heldViewModel
import device.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The tracking tab's dog load and the user sync that the tab starts run together: the dog bar shows the user's dog. */
@RunWith(RobolectricTestRunner::class)
class TrackingDogBarTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun dogBarShowsTheUsersDog() {
        device.signInWithDog(dogName = "Rex")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        val tab = main.shown<TrackingDashboardFragment>()
        val tracking = tab.heldViewModel<TrackingDashboardViewModel>()
        val shared = tab.heldViewModel<DailyTrainingViewModel>()
        // The two loads run together, so a single wait covers both conditions instead of waiting
        // on them one after the other.
        assertTrue(device.awaitMain(20) { tracking.loadResults.value is Resource.Completed && shared.getLoadingState().value !is Resource.Loading })
        assertEquals(true, (shared.getLoadingState().value as Resource.Completed).data)
        assertTrue(device.composeTexts(main).contains("Rex"))
    }
}
