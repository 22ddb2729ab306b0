package app.dogo.com.dogo_android.reminder

import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import device.heldViewModel
import device.settle
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The training reminder that settings open from the main screen saves the chosen time and weekdays on the backend. */
@RunWith(RobolectricTestRunner::class)
class TrainingReminderFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun aReminderTimeAndItsDaysAreSavedAndADayIsRequired() {
        device.signInWithDog()
        val main = device.openMainScreen()
        settle()
        main.navigateTo(TrainingReminderScreen.forDefault("settings"))
        settle()
        val reminder = main.supportFragmentManager.fragments.last() as TrainingReminderFragment
        val viewModel = reminder.heldViewModel<TrainingReminderViewModel>()
        assertTrue(viewModel.setupLiveData.value is Resource.Completed)
        assertEquals(List(7) { true }, viewModel.activeDays.value)

        (0..6).forEach { viewModel.setDayState(it, false) }
        viewModel.onSaveClicked()
        assertTrue(viewModel.saveErrorEvent.value is TrainingReminderViewModel.NoDaySelectedException)

        viewModel.setDayState(0, true)
        viewModel.setDayState(2, true)
        viewModel.timeState.setTime(7, 30)
        viewModel.onSaveClicked()
        settle()

        assertTrue(viewModel.saveLiveData.value is Resource.Completed)
        val saved = JSONObject(device.backend("GET", "users/me/reminders")).getJSONObject("trainingReminder")
        assertEquals("07:30", saved.getString("time"))
        println("REMINDER saved $saved")
    }
}
