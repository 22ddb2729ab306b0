package app.dogo.com.dogo_android.healthdashboard.weight.inner

import android.os.Looper
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryFragment
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.units.WeightWrapper
import eventdetails.UiEvent
import G3.LayoutItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Resource
import weight.WeightUnit
import java.time.Duration

/** From the tracking tab's weight screen: the history is empty at first; a weight logged in its form shows in it. */
@RunWith(RobolectricTestRunner::class)
class WeightFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun loggedWeightShowsInTheHistory() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        idle()
        (shown(main) as TrackingDashboardFragment).dismiss()
        idle()
        val weight = shown(main) as WeightFragment

        // With no weight logged, the history closes again at once.
        weight.openHistory()
        idle()
        assertEquals(weight, shown(main))

        weight.openEventForm()
        idle()
        val form = viewModelOf<EventEntryDetailsViewModel>(shown(main))
        val components = (form.stateFlow.value as EventState.Result).layoutComponents.map {
            if (it is LayoutItem.WeightMetricsItem) it.copy(weight = WeightWrapper(25.0, WeightUnit.LB)) else it
        }
        form.updateComponents(components)
        form.handleEvent(UiEvent.CreateEvent)
        idle()

        weight.openHistory()
        idle()
        println("SHOWN: " + main.supportFragmentManager.fragments)
        val history = (viewModelOf<WeightHistoryViewModel>(shown(main) as WeightHistoryFragment).results.value as Resource.Completed).data
        assertEquals(WeightUnit.LB, history.weightUnit)
        assertEquals(1, history.weightEvents.size)
        assertEquals(25.0 / 2.20462262185, history.weightEvents.single().kilograms, 1e-6)
        assertTrue(history.weightEvents.single().eventTimeMs > 0)
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun shown(main: MainScreenActivity): Fragment = main.supportFragmentManager.fragments.last()

    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModelOf(fragment: Fragment): T =
        fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment).let { (it as Lazy<*>).value as T }
}
