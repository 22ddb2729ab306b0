/*
 * Asks the user to fill in a dog parent profile; confirming, dismissing or cancelling the dialog
 * each end by calling onContinue.
 */
package app.dogo.com.dogo_android.util.helpers

import android.app.Activity
import app.dogo.resources.ResourceIds2
import host.RecordingHost

/**
 * Show the Dog Parent Profile dialog
 */
internal fun showParentDialog(activity: Activity, emptyDogId: String, onContinue: () -> Unit) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(activity).setMessage(ResourceIds2.dogParentDialogText)
        .setPositiveButton(ResourceIds2.dogParentDialogConfirm) { _, _ ->
            (activity as? RecordingHost)?.openDogEditor(
                emptyDogId, 11103
            )
            // Runs even when the activity is not a RecordingHost and no editor opens.
            onContinue()
        }
        .setNegativeButton(ResourceIds2.dogParentDialogDismiss) { _, _ -> onContinue() }
        .setOnCancelListener { onContinue() }
        .show()
}
