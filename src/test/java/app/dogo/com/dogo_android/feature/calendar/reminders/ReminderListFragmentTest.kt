/*
 * Builds two grooming events through the real screens and view models, then reads the reminder
 * lists they feed. The schedule is opened from the tracking dashboard. The local log function goes
 * from the schedule to the category list and on to the event form. There it edits the form's
 * layout items, creates the event and backs out to the schedule. After both events, the reminder
 * list and then the recurring list are opened from the dashboard, and their view model states are
 * cast and checked. shown() takes the last fragment in the manager, so each step relies on the
 * idle before it letting the previous transaction finish.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders

import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListFragment
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.RecurringReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components.ReminderItem
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.ScheduleFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.reminder.model.RepeatInterval
import app.reminders.ui.ReminderListResult
import app.units.DateTimeWrapper
import calendar.reminder.DueLabelStatus
import calendar.reminderlist.ReminderListState
import calendarEvents.CalendarClickAction
import calendarEvents.CategoryPickerState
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

/** Two grooming events logged ahead in the calendar, one weekly: the care reminders list both, the recurring reminders the weekly one. */
@RunWith(RobolectricTestRunner::class)
class ReminderListFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun upcomingEventsAreRemindersAndRepeatingOnesRecurring() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.TRACKING)
        idle(1000)
        // The last fragment added is taken as the shown one; the casts below fail if a transaction
        // is still pending.
        fun shown(): Fragment = main.supportFragmentManager.fragments.last()
        val dashboard = shown() as TrackingDashboardFragment
        // One day in milliseconds: 24 × 3,600,000 = 86,400,000.
        val day = 24 * 3600_000L
        dashboard.onScheduleClicked()
        idle(2000)
        val schedule = shown() as ScheduleFragment
        // Each call adds one event and ends back on the schedule, so the next call starts from the
        // same screen.
        fun log(note: String, inDays: Int, repeat: RepeatInterval) {
            schedule.openCategoryList()
            idle(2000)
            val categories = shown().heldViewModel<CategoryListViewModel>()
            // The types of all categories are flattened, and exactly one with the id grooming must
            // exist.
            val grooming = (categories.uiState.value as CategoryPickerState.CategoriesResult).categories.flatMap { it.types }.single { it.id == "grooming" }
            categories.onEvent(CalendarClickAction.EventTypeClicked(grooming))
            idle(2000)
            val form = shown().heldViewModel<EventEntryDetailsViewModel>()
            // Only the note, start time and repeat items are replaced, and every other item is
            // passed back unchanged. The start time keeps its other fields and moves to now plus
            // inDays days; for three days that is now + 259,200,000 ms.
            form.updateComponents((form.stateFlow.value as EventState.Result).layoutComponents.map {
                when (it) {
                    is LayoutItem.NoteItem -> it.copy(note = note)
                    is LayoutItem.DateTimeSingleItem -> it.copy(startTime = it.startTime.copy(timeMs = System.currentTimeMillis() + inDays * day))
                    is LayoutItem.RepeatIntervalItem -> it.copy(repeatInterval = repeat)
                    else -> it
                }
            })
            // Once the event is created the flow returns to the category list, and back then
            // leaves that list for the schedule.
            form.handleEvent(UiEvent.CreateEvent)
            device.awaitMain(20) { shown() is CategoryListFragment }
            main.onBackPressedDispatcher.onBackPressed()
            idle(1000)
        }
        // Nails is due in three days and never repeats; Brush is due in two days and repeats
        // weekly.
        log("Nails", 3, RepeatInterval.NEVER)
        log("Brush", 2, RepeatInterval.WEEKLY)
        // Back from the schedule to the dashboard, whose fragment reference is reused below.
        main.onBackPressedDispatcher.onBackPressed()
        idle(1000)

        dashboard.openReminderList()
        idle(2000)
        val reminders = shown().heldViewModel<ReminderListViewModel>().state.value as ReminderListState.Success
        // Brush, due in two days, must come before Nails, due in three.
        assertEquals(listOf("Brush", "Nails"), reminders.filteredReminders.map { it.note })
        // The filter chips read the categories' titles.
        assertTrue(device.awaitMain { "Care" in device.composeTexts(main) })
        // A reminder due two days ago reads its overdue days (the backend lists only upcoming ones: its row is drawn on its own).
        main.addContentView(ComposeView(main).apply { setContent { ReminderItem(Color.White, "", "Grooming", "Nails", DueLabelStatus.OverdueDays(2), Color.Red, "") {} } }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The row is added straight to the activity's content, so its OverdueDays(2) label is
        // found among the screen's Compose texts.
        assertTrue(device.awaitMain { device.composeTexts(main).any { "Overdue by 2 days" in it } })
        // Back leaves the reminder list for the dashboard before the recurring list is opened.
        main.onBackPressedDispatcher.onBackPressed()
        idle(1000)

        dashboard.onRecurringRemindersClicked()
        idle(2000)
        val recurring = shown().heldViewModel<RecurringReminderListViewModel>().state.value as ReminderListResult.Result
        // Across all sections exactly one recurring reminder must exist, the weekly Brush; the
        // one-off Nails is not listed.
        val weekly = recurring.sections.flatMap { it.reminders }.single()
        assertEquals(RepeatInterval.WEEKLY, weekly.repeatIntervalType)
        // The recurring entry shares its id with Brush, the first reminder, so both lists point at
        // the same event.
        assertEquals(reminders.filteredReminders.first().id, weekly.id)
    }
}
