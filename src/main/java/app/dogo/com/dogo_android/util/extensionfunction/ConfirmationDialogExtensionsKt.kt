package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.R

/**
 * Asks the user to confirm [messageRes] (under [titleRes], when given); [onConfirm] runs on the
 * [confirmRes] button, cancel does nothing.
 */
fun Activity.showConfirmationDialog(
    @StringRes messageRes: Int,
    @StringRes titleRes: Int? = null,
    @StringRes confirmRes: Int = R.string.ok,
    onConfirm: () -> Unit,
) {
    AlertDialog.Builder(this)
        .apply { titleRes?.let { setTitle(it) } }
        .setMessage(messageRes)
        .setPositiveButton(confirmRes) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
