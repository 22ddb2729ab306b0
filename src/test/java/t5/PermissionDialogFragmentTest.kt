/*
 * Runs the app in Robolectric as a signed-in user with a dog, opens the training reminder from
 * settings and saves it, which should bring up PermissionDialogFragment. The test waits for the
 * dialog to resume and checks that its four texts are shown and not blank, that it is wide enough
 * and that nothing in it overlaps. It then taps the secondary button, after which the activity's
 * last permission request must name only POST_NOTIFICATIONS and the dialog must be gone. Koin is
 * stopped after each test so no context outlives it.
 */
package t5

import android.Manifest
import android.content.pm.PackageManager
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.reminder.TrainingReminderFragment
import app.dogo.databinding.TrainingReminderFragmentBinding
import device.awaitMain
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A training reminder saved without the notification permission: the explanation dialog, with its words, asks for it, then the system does. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theDialogsPermissionButtonAsksTheSystemForNotifications() {
        device.signInWithDog()
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow31.performClick()
        idle(2000)
        val reminder = main.supportFragmentManager.fragments.filterIsInstance<TrainingReminderFragment>().single()
        DataBindingUtil.getBinding<TrainingReminderFragmentBinding>(reminder.requireView())!!.saveButton.performClick()

        lateinit var dialog: PermissionDialogFragment
        // dialog is assigned inside the polled condition, so the lines below only run once
        // awaitMain has seen a resumed dialog.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.filterIsInstance<PermissionDialogFragment>().firstOrNull()?.also { dialog = it }?.isResumed == true })
        val shown = dialog.binding.run { listOf(firstText, secondText, primaryButton, secondaryButton) }
        assertTrue(shown.map { it.text }.toString(), shown.all { it.isShown && it.text.isNotBlank() })
        assertTrue(awaitMain { device.wideEnough(dialog.requireDialog()) } && device.overlaps(dialog.binding.root).isEmpty())
        dialog.binding.secondaryButton.performClick()
        idle()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        assertTrue(main.supportFragmentManager.fragments.none { it is PermissionDialogFragment })
    }
}
