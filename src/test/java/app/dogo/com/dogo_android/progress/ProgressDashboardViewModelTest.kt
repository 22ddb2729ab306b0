/*
 * Opens a trick through a link so its view is recorded, then takes the progress dashboard view
 * model from Koin and checks its recent tricks. The remote config value is set before sign-in and
 * launch.
 */
package app.dogo.com.dogo_android.progress

import android.net.Uri
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The progress dashboard's recent tricks are the tricks the dog's user viewed last. */
@RunWith(RobolectricTestRunner::class)
class ProgressDashboardViewModelTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theTrickViewedLastLeadsTheRecentTricks() {
        // The recent tricks config value is set before the app starts.
        device.remoteConfig("android_config_recent_tricks" to "1")
        device.signInWithDog()
        // Opening "Touch" (the last of the shipped tricks) records its view.
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/tricks/id_touch"))
        assertTrue(awaitMain(5) { device.composeTexts(main).any { it.contains("start training", true) } })
        val viewModel = org.koin.java.KoinJavaComponent.get<ProgressDashboardViewModel>(ProgressDashboardViewModel::class.java)
        // An empty observer keeps progressDashboard active, so its value is filled in by the time
        // it is read below.
        viewModel.progressDashboard.observeForever {}
        viewModel.loadList()
        // The results resource reaching Completed signals that the list has loaded.
        assertTrue(awaitMain { viewModel.results.value is Resource.Completed })
        assertEquals(listOf("Touch"), viewModel.progressDashboard.value!!.myTricksSection.trickList.map { it.content.name })
    }
}
