package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui

import androidx.compose.ui.graphics.luminance
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListFragment
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ScheduleViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.externalmodel.model.responses.EventItem
import calendar.events.CalendarDayMapper
import calendarEvents.CalendarClickAction
import device.heldViewModel
import device.text
import calendarEvents.CategoryPickerState
import calendarui.CalendarUiState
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

/** From the tracking tab's calendar: an event logged through the category list and its form shows in the calendar. */
@RunWith(RobolectricTestRunner::class)
class ScheduleFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun loggedEventShowsInTheCalendar() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        idle()
        (shown(main) as TrackingDashboardFragment).onScheduleClicked()
        idle()
        val schedule = shown(main) as ScheduleFragment
        // The filter bar's "All filters" is drawn dark on its light bar (it was drawn in a colour close to the bar's own).
        assertTrue(device.composeTextColor(main, main.getString(app.dogo.com.dogo_android.R.string.all_filters)).luminance() < 0.5f)
        assertEquals(emptyList<Any>(), (viewModelOf<ScheduleViewModel>(schedule).uiState.value as CalendarUiState.CalendarLoaded).listViewState.events)

        schedule.openCategoryList()
        idle()
        val categories = viewModelOf<CategoryListViewModel>(shown(main) as CategoryListFragment)
        assertTrue(device.awaitMain { categories.uiState.value is CategoryPickerState.CategoriesResult })
        val grooming = (categories.uiState.value as CategoryPickerState.CategoriesResult).categories
            .flatMap { it.types }.single { it.id == "grooming" }
        categories.onEvent(CalendarClickAction.EventTypeClicked(grooming))
        idle()
        val form = viewModelOf<EventEntryDetailsViewModel>(shown(main))
        form.updateComponents((form.stateFlow.value as EventState.Result).layoutComponents.map {
            if (it is LayoutItem.NoteItem) it.copy(note = "Brushed") else it
        })
        form.handleEvent(UiEvent.CreateEvent)
        idle()
        // The saved form returns to the category list; back from there is the calendar, which loads again.
        device.awaitMain(20) { shown(main) is CategoryListFragment }
        main.onBackPressedDispatcher.onBackPressed()
        idle()

        val calendar = viewModelOf<ScheduleViewModel>(shown(main) as ScheduleFragment).uiState.value as CalendarUiState.CalendarLoaded
        val event = calendar.listViewState.events.single()
        assertEquals("grooming" to "Brushed", event.typeId to event.note)
        assertEquals(listOf(event.id), calendar.calendarViewState.calendarItems.flatMap { day -> day.events.map { it.id } })
        // The overview's day columns are as tall as its hour axis, half an hour a slot (they were one pixel a slot: no event showed).
        val days = device.allViews(main.window.decorView).filterIsInstance<app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleView>().toList()
        assertTrue(days.isNotEmpty() && days.all { it.height >= main.resources.getDimension(app.dogo.com.dogo_android.R.dimen.schedule_slot_height) * 48 })
        // The list tab lays the event's note out in the width its card leaves it, not in none (a character a line).
        device.clickText(main, main.getString(app.dogo.com.dogo_android.R.string.scheduleTabTitle))
        val card = device.composeNodes(main).first { "Brushed" in it.text() }.boundsInWindow
        assertTrue(device.composeTextLayout(main, "Brushed").layoutInput.constraints.maxWidth > card.width / 2)
        // Tapped, the event opens its sheet, whose delete button reads Delete (it read "Ppa ui delete icon delete description").
        device.clickText(main, "Brushed")
        assertTrue(device.awaitMain { "Delete" in device.composeTexts(main) })
    }

    @Test
    fun eventEndingAtMidnightIsOnItsOwnDayOnly() {
        val midnight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Last evening's grooming, from 23:00 up to midnight.
        val event = EventItem(eventTimeMs = midnight - 3_600_000, endTimeMs = midnight, title = "Grooming", backgroundColorHex = "#00BCD4", iconUrl = "", id = "e1", typeId = "grooming")
        val days = get<CalendarDayMapper>(CalendarDayMapper::class.java).getEventDays(listOf(event))
        // The calendar drew it on today too, as an entry of no length at the top of the day.
        assertEquals(listOf(false), days.filter { day -> day.events.isNotEmpty() }.map { it.isToday })
    }

    private fun idle() = device.idle(2000)

    private fun shown(main: MainScreenActivity): Fragment = main.supportFragmentManager.fragments.last()

    private inline fun <reified T> viewModelOf(fragment: Fragment): T = fragment.heldViewModel<T>()
}
