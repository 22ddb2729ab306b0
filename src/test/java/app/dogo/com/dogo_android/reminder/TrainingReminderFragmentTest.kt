package app.dogo.com.dogo_android.reminder

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.CheckBox
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.service.FirebaseCloudMessagingService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.databinding.TrainingReminderFragmentBinding
import com.google.firebase.messaging.RemoteMessage
import device.idle
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resources.R

/**
 * The training reminder opened from settings shows the stored weekdays in its day boxes and the stored time on its
 * time card; the ticked days and the time picked from the card are saved on the backend (a day is required); the
 * backend's reminder push then shows as a notification through the app's messaging service.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingReminderFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aReminderTimeIsSavedAndItsPushShowsANotification() {
        device.signInWithDog()
        val stored = """"monday":true,"tuesday":false,"wednesday":false,"thursday":false,"friday":true,"saturday":false,"sunday":false"""
        device.backend("POST", "users/me/reminders/training", """{"reminder":{"time":"08:15","weekdays":{$stored}}}""")
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow31.performClick()
        idle(2000)

        val reminder = main.supportFragmentManager.fragments.filterIsInstance<TrainingReminderFragment>().single()
        val binding = DataBindingUtil.getBinding<TrainingReminderFragmentBinding>(reminder.requireView())!!
        // Drawn as a user reads it: header, time card, day boxes and Save, none on another.
        assertEquals(emptyList<Any>(), device.overlappingTexts(reminder.requireView()))
        // The device's week starts on Sunday: the stored Monday and Friday are the second and sixth boxes.
        val boxes = binding.container.children.map { it as CheckBox }.toList()
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), boxes.map { it.text.toString() })
        assertEquals(listOf(false, true, false, false, false, true, false), boxes.map { it.isChecked })
        val time = binding.daysSection.secondaryButton
        assertEquals(Utilities.formatTimeOfDay(main, 8, 15), time.text.toString())

        boxes[1].performClick()
        boxes[5].performClick()
        binding.saveButton.performClick()
        assertEquals(main.getString(R.string.training_reminder_no_day_selected), ShadowToast.getTextOfLatestToast())

        boxes[1].performClick()
        boxes[3].performClick()
        time.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Utilities.formatTimeOfDay(main, 7, 30), time.text.toString())
        binding.saveButton.performClick()
        idle(2000)
        val saved = JSONObject(device.backend("GET", "users/me/reminders")).getJSONObject("trainingReminder")
        assertEquals("07:30", saved.getString("time"))
        val days = saved.getJSONObject("weekdays")
        assertEquals(listOf("monday", "wednesday"), days.keys().asSequence().filter { days.getBoolean(it) }.sorted().toList())

        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage(mapOf("notificationType" to "training_reminder"), RemoteMessage.Notification("Training time", "Time to train Rex")),
        )
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Training time", shown.extras.getString("android.title"))
    }
}
