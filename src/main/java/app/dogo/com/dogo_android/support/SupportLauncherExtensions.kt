/*
 * Extension functions that send support requests through the hosting activity. The choice dialog
 * picks either chat or inbox and passes the choice to openSupport. Both openSupport and
 * launchNpsSupport act only when the activity implements SupportLauncher. Otherwise they report an
 * IllegalStateException to AnalyticsTracker instead of throwing. showConfirmDialog is a separate
 * prompt that cannot be cancelled and runs its callback only on the positive button.
 */
package app.dogo.com.dogo_android.support

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.support.DogoSupportUI.NpsTicketData
import app.dogo.com.dogo_android.support.DogoSupportUI.PresetData
import app.dogo.com.dogo_android.support.SupportLauncher.PreferredScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import resources.ResourceIds

/**
 * A null viewSource reaches openSupport as an empty string. presetData is passed unchanged inside
 * whichever PreferredScreen the user picks.
 */
fun FragmentActivity.showSupportChoiceDialog(
    viewSource: String?,
    presetData: PresetData?
) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
        .setMessage(resources.getString(ResourceIds.supportOptionsMessage))
        .setPositiveButton(resources.getString(ResourceIds.supportOptionsChat)) { _, _ ->
            openSupport(
                viewSource ?: "",
                PreferredScreen.Chat(presetData)
            )
        }
        .setNegativeButton(ResourceIds.supportOptionsInbox) { _, _ ->
            openSupport(
                viewSource ?: "",
                PreferredScreen.Inbox(presetData)
            )
        }.show()
}

fun FragmentActivity.launchNpsSupport(data: NpsTicketData) {
    // The check happens at runtime, so an activity that is not a launcher gets no screen and no
    // crash, only the tracked error.
    if (this is SupportLauncher) {
        createNpsTicket(data)
    } else {
        AnalyticsTracker.trackError(
            IllegalStateException("Tried to launch Support from a non Launcher activity - ${javaClass.simpleName}")
        )
    }
}

fun FragmentActivity.openSupport(viewSource: String, preferredScreen: PreferredScreen) {
    if (this is SupportLauncher) {
        openSupportScreen(this, viewSource, preferredScreen)
    } else {
        AnalyticsTracker.trackError(
            IllegalStateException("Tried to launch Support from a non Launcher activity - ${javaClass.simpleName}")
        )
    }
}

/**
 * The negative button does nothing, and back or outside taps are blocked, so the dialog closes
 * only through one of its two buttons.
 */
fun Activity.showConfirmDialog(launcherCallback: () -> Unit) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
        .setMessage(ResourceIds.supportConfirmMessage)
        .setPositiveButton(ResourceIds.supportConfirmPositive) { _, _ -> launcherCallback() }
        .setNegativeButton(ResourceIds.supportConfirmNegative) { _, _ ->

        }
        .setCancelable(false)
        .show()
}
