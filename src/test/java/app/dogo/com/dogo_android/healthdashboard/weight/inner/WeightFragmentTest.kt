package app.dogo.com.dogo_android.healthdashboard.weight.inner

import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryFragment
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.units.WeightWrapper
import device.heldViewModel
import device.idle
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
import resource.Resource
import weight.WeightUnit

/** The dashboard's weight card opens the weight screen: its history is empty at first; a weight logged in its form shows on it and in the history. */
@RunWith(RobolectricTestRunner::class)
class WeightFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun loggedWeightShowsOnTheWeightScreenAndInTheHistory() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        idle(1000)
        fun shown() = main.supportFragmentManager.fragments.last()
        (shown() as TrackingDashboardFragment).dismiss() // what the weight card's open button calls
        idle()
        val weight = shown() as WeightFragment

        weight.openHistory()
        idle()
        assertEquals("an empty history closes at once", weight, shown())

        weight.openEventForm()
        idle()
        val form = shown().heldViewModel<EventEntryDetailsViewModel>()
        form.updateComponents((form.stateFlow.value as EventState.Result).layoutComponents.map {
            if (it is LayoutItem.WeightMetricsItem) it.copy(weight = WeightWrapper(25.0, WeightUnit.LB)) else it
        })
        form.handleEvent(UiEvent.CreateEvent)
        assertTrue("the form returns to the weight screen", device.awaitMain(20) { shown() is WeightFragment })
        idle(1000)
        val graph = (shown().heldViewModel<WeightInnerViewModel>().results.value as Resource.Completed).data
        assertEquals(25.0 / 2.20462262185, graph.weights.single().kilograms, 1e-6)

        (shown() as WeightFragment).openHistory()
        idle()
        val history = ((shown() as WeightHistoryFragment).heldViewModel<WeightHistoryViewModel>().results.value as Resource.Completed).data
        assertEquals(graph.weights, history.weightEvents)
    }
}
