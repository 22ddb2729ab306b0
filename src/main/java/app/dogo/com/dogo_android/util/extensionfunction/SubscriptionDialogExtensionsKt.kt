package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.R
import logging.ErrorReporter

// Dialogs of the purchase flow (SubscriptionHelper): progress, restore result, message errors.

/** A shown, not cancelable "please wait" dialog; the caller dismisses it. */
@Suppress("DEPRECATION")
fun Activity.showProgressDialog(): Dialog = ProgressDialog(this).apply {
    setMessage(getString(R.string.general_please_wait))
    setCancelable(false)
    show()
}

/** Tells that nothing was restored and offers support through [openSupport]. */
fun Activity.showRestoreResultDialog(openSupport: () -> Unit) {
    if (isFinishing || isDestroyed) return
    AlertDialog.Builder(this)
        .setMessage(R.string.no_restore)
        .setPositiveButton(R.string.settings_contact_us) { _, _ -> openSupport() }
        .setNegativeButton(android.R.string.ok, null)
        .show()
}

/** An error dialog with the message [messageRes]. */
fun Context.showErrorDialog(@StringRes messageRes: Int) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(messageRes)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Activity.logError(throwable: Throwable) = ErrorReporter.logError(throwable)
