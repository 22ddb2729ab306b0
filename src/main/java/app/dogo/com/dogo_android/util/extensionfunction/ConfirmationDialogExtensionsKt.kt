package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.AlertDialog
import androidx.annotation.StringRes
import app.dogo.com.dogo_android.R

/**
 * Asks the user to confirm [messageRes]; [onConfirm] runs on OK, cancel does nothing.
 */
fun Activity.showConfirmationDialog(@StringRes messageRes: Int, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(messageRes)
        .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
