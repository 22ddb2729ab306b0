package app.dogo.com.dogo_android.feature.dashboard.tracking

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListFragment
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsFragment
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.RecurringReminderListFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.resources.ResourceIds2
import app.reminder.model.RepeatInterval
import app.resources.ResourceIds
import G3.LayoutItem
import device.heldViewModel
import device.shown
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The tracking tab's tracker card (the reminder log card) opens the recurring reminders with its button: a new user sees
 * each category with its add row; a weekly medicine added from the health row is listed there.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingRecurringRemindersTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theTrackerCardsButtonOpensTheRecurringRemindersWhereAFirstOneIsAdded() {
        val dog = device.signInWithDog(dogName = "Rex")
        // The dog has a toilet event logged, which the app marks as its rendatia tracking: the card then shows its button.
        get<PreferenceService>(PreferenceService::class.java).setRendatiaFlag(dog)
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        main.shown<TrackingDashboardFragment>()
        val label = main.getString(R.string.tracking_recurring_reminders)
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view).filter { it.isShown && it.text == label }
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(device.awaitMain(20) { device.composeTexts(main); buttons(main.window.decorView).isNotEmpty() })
        buttons(main.window.decorView).single().performClick()
        main.shown<RecurringReminderListFragment>()

        // No reminders yet: each category shows with its add row.
        assertTrue(device.awaitMain { device.composeTexts(main).containsAll(listOf("Activity", "Health")) })
        device.clickIconBelow(main, "Health")
        main.shown<CategoryListFragment>()
        device.clickText(main, "Medicine")
        val form = main.shown<EventEntryDetailsFragment>().heldViewModel<EventEntryDetailsViewModel>()
        assertTrue(device.awaitMain { form.stateFlow.value is EventState.Result })
        // The repeat row's picker is the event form's own: its pick goes back as the form's rows do.
        val rows = (form.stateFlow.value as EventState.Result).layoutComponents
        form.updateComponents(rows.map { if (it is LayoutItem.RepeatIntervalItem) it.copy(repeatInterval = RepeatInterval.WEEKLY) else it })
        device.clickText(main, main.getString(ResourceIds.common_Event_New))

        // Saving returns to the form's parent screen, the type picker; back from it, the list shows the new reminder.
        main.shown<CategoryListFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        main.shown<RecurringReminderListFragment>()
        val weekly = main.getString(ResourceIds2.repeatWeekly)
        assertTrue(device.composeTexts(main).toString(), device.awaitMain { device.composeTexts(main).any { it.startsWith("Medicine") && it.contains(weekly) } })
    }
}
