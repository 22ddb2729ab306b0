package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.R
import com.google.android.play.core.install.InstallException

/*
 * Messages and dialogs of the launch screens.
 */

/** Shows the message whose string resource id the launch posted as its result code. */
fun Activity.processResultCode(resultCode: Int) {
    if (isFinishing || isDestroyed) return
    showToast(resultCode)
}

/** Tells that the app update failed; closing the dialog ends the activity. */
fun Activity.showInstallErrorDialog(exception: InstallException) {
    if (isFinishing || isDestroyed) return
    AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(getString(R.string.app_update_error) + " (${exception.errorCode})")
        .setPositiveButton(R.string.ok) { _, _ -> finish() }
        .setOnCancelListener { finish() }
        .show()
}

/** Shows [message] with a retry button that runs [onRetry]; returns the shown dialog. */
fun Activity.showErrorMessageDialog(message: String, isCancelable: Boolean, onRetry: () -> Unit): Dialog =
    AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
        .show()
