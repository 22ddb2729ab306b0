package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R

/*
 * Dialogs of a running training session: leaving it, and a failure that can be retried.
 */

/** Asks whether to leave the running training ([message]); [onExit] runs on the confirm button. */
fun Activity.showExitTrainingDialog(@StringRes message: Int, onExit: () -> Unit) =
    showConfirmationDialog(message, onConfirm = onExit)

/** An error dialog with [message]: retry runs [onRetry], cancel runs [onCancel]. */
fun Fragment.showErrorDialog(message: String, onRetry: () -> Unit, onCancel: () -> Unit) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
        .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
        .show()
}
