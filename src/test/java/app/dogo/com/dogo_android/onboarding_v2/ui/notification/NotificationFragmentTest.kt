/*
 * Starts the onboarding with notification first in the step order, presses get started and waits
 * for the permission dialog. The dialog's secondary button makes the activity request
 * POST_NOTIFICATIONS. The test reads that request from the activity shadow, grants the permission
 * and hands the result back. It then expects the subscription teaser, which is the next listed
 * step.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import android.Manifest
import android.content.pm.PackageManager
import app.dogo.com.dogo_android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import t5.PermissionDialogFragment

/** The notification step asks for the permission; once the user answers the system prompt the onboarding goes on. */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun allowingNotificationsGoesOnToTheNextStep() {
        val activity = device.startOnboarding("""["notification","subscription","survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "PermissionDialogFragment")
        val dialog = activity.supportFragmentManager.fragments.last() as PermissionDialogFragment

        dialog.binding.secondaryButton.performClick()
        device.idle(500)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Granting on the shadow answers nothing by itself; the result reaches the activity only
        // through this call, with the recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("SubscriptionTransitionFragmentV2"), device.awaitFragment(activity, "SubscriptionTransitionFragmentV2"))
    }
}
