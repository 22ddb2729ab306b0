package app.dogo.com.dogo_android.reminder

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.service.FirebaseCloudMessagingService
import app.dogo.databinding.TrainingReminderFragmentBinding
import com.google.firebase.messaging.RemoteMessage
import device.heldViewModel
import device.idle
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The training reminder opened from settings saves its time and weekdays on the backend (a day is required); the
 * backend's reminder push then shows as a notification through the app's messaging service.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingReminderFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aReminderTimeIsSavedAndItsPushShowsANotification() {
        device.signInWithDog()
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow31.performClick()
        idle(2000)

        val reminder = main.supportFragmentManager.fragments.filterIsInstance<TrainingReminderFragment>().single()
        val viewModel = reminder.heldViewModel<TrainingReminderViewModel>()
        assertEquals(List(7) { true }, viewModel.activeDays.value)
        val save = androidx.databinding.DataBindingUtil.getBinding<TrainingReminderFragmentBinding>(reminder.requireView())!!.saveButton
        (0..6).forEach { viewModel.setDayState(it, false) }
        save.performClick()
        assertTrue(viewModel.saveErrorEvent.value is TrainingReminderViewModel.NoDaySelectedException)

        viewModel.setDayState(2, true)
        viewModel.timeState.setTime(7, 30)
        save.performClick()
        idle(2000)
        val saved = JSONObject(device.backend("GET", "users/me/reminders")).getJSONObject("trainingReminder")
        assertEquals("07:30", saved.getString("time"))

        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("notificationType" to "training_reminder"), RemoteMessage.Notification("Training time", "Time to train Rex")),
        )
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Training time", shown.extras.getString("android.title"))
    }
}
