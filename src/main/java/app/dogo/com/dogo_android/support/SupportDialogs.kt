/*
 * Extension functions on activities that show support and login prompts and hand support requests
 * to the host activity. The host must implement SupportLauncher. If it does not, the request is
 * dropped and an IllegalStateException is logged through AnalyticsTracker rather than thrown, so
 * the app keeps running. The chat and inbox buttons of the support prompt both go through
 * launchSupport.
 */
package app.dogo.com.dogo_android.support

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.resources.ResourceIds

/**
 * Shows a dialog that opens either the support chat or the support inbox.
 */
fun FragmentActivity.showSupportPrompt(viewSource: String?, presetData: DogoSupportUI.PresetData?) {
	// A null viewSource becomes an empty string. Both buttons pass the same presetData, wrapped as
	// either a Chat or an Inbox screen.
	com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
		.setMessage(resources.getString(ResourceIds.supportPromptMessage))
		.setPositiveButton(resources.getString(ResourceIds.supportPromptChat)) { _, _ ->
			launchSupport(viewSource ?: "", SupportLauncher.PreferredScreen.Chat(presetData))
		}
		.setNegativeButton(ResourceIds.supportPromptInbox) { _, _ ->
			launchSupport(viewSource ?: "", SupportLauncher.PreferredScreen.Inbox(presetData))
		}
		.show()
}

fun FragmentActivity.requestNpsTicket(data: DogoSupportUI.NpsTicketData) {
	// The type check also smart-casts `this`, which lets createNpsTicket be called directly.
	if (this is SupportLauncher) {
		createNpsTicket(data)
	} else AnalyticsTracker.logException(IllegalStateException("Tried to launch Support from a non Launcher activity - ${javaClass.simpleName}"))
}

fun FragmentActivity.launchSupport(viewSource: String, preferredScreen: SupportLauncher.PreferredScreen) {
	if (this is SupportLauncher) {
		// The activity passes itself as the launcher, so the support screen opens on top of it.
		openSupportScreen(this, viewSource, preferredScreen)
	} else AnalyticsTracker.logException(IllegalStateException("Tried to launch Support from a non Launcher activity - ${javaClass.simpleName}"))
}

fun Activity.showLoginRequiredDialog(launcherCallback: () -> Unit) {
    // The dialog cannot be cancelled, so the user must pick a button to close it. Only the confirm
    // button runs launcherCallback. The cancel button simply dismisses the dialog.
    com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
        .setMessage(ResourceIds.loginRequiredMessage)
        .setPositiveButton(ResourceIds.loginRequiredConfirm) { _, _ ->
            launcherCallback()
        }
        .setNegativeButton(ResourceIds.loginRequiredCancel) { _, _ ->
        }
        .setCancelable(false).show()
}
