package app.dogo.com.dogo_android.feature.dashboard.tracking

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.RecurringReminderListFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.shown
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The tracking tab's tracker card (the reminder log card) opens the recurring reminders with its button. */
@RunWith(RobolectricTestRunner::class)
class TrackingRecurringRemindersTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theTrackerCardsButtonOpensTheRecurringReminders() {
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
    }
}
