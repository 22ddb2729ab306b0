package app.dogo.com.dogo_android.feature.dashboard.tracking

import android.os.Looper
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource
import java.time.Duration

/** The tracking tab loads the dashboard of the user's current dog: no weight logged and no reminders yet. */
@RunWith(RobolectricTestRunner::class)
class TrackingDashboardTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trackingTabLoadsTheCurrentDogsDashboard() {
        val main = device.openMainScreen()
        val dog = runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

        val fragment = main.supportFragmentManager.fragments.last() as TrackingDashboardFragment
        val viewModel = fragment.javaClass.getDeclaredField("trackingViewModel\$delegate")
            .apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as TrackingDashboardViewModel }
        (viewModel.loadResults.value as? Resource.LoadFailure)?.error?.printStackTrace(System.out)
        val dashboard = (viewModel.loadResults.value as Resource.Completed).data
        assertEquals(dog.id, dashboard.dogId)
        assertNull(dashboard.weightCardItem.weightKilograms)
        assertEquals(emptyList<Any>(), dashboard.reminderCardItem.reminderItems)
        assertFalse(dashboard.reminderCardItem.shouldShowAllEvents)
        assertEquals(dashboard, viewModel.latestItem.value)
    }
}
