package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.login_v2.LoginContract
import app.dogo.com.dogo_android.login_v2.LoginInput
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

/*
 * The dog parent flows' login intents and the invitation acceptance's dialogs.
 */

/** The login, opened from [viewSource]; it hands [profilePreview] back with its result. */
fun Context.createIntent(viewSource: String, profilePreview: ProfilePreview): Intent =
    LoginContract().createIntent(this, LoginInput(viewSource, profilePreview = profilePreview))

/** The login for the user who accepts [dogParentInvitation], opened from [dest]. */
fun Context.createIntentFor(dest: String, dogParentInvitation: DogParentInvitation?): Intent =
    LoginContract().createIntent(this, LoginInput(dest, dogInvite = dogParentInvitation))

/** The intent's target and extras, for the log. */
fun describeIntent(intent: Intent): String =
    "${intent.component?.className} extras=${intent.extras?.keySet()}"

/** Tells that the invitation was accepted; [onConfirm] runs on the OK button. */
fun Activity.showConfirm(onConfirm: () -> Unit) {
    if (isFinishing || isDestroyed) return
    AlertDialog.Builder(this)
        .setMessage(R.string.dog_invite_accepted_message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .show()
}

/** An error dialog with a retry button. */
fun Activity.showRetry(onRetry: () -> Unit) = showErrorDialog(onRetry = onRetry)

/** An error dialog that only its retry button closes. */
fun Activity.showRetryWithFlag(onRetry: () -> Unit) = showErrorDialog(isCancelable = false, onRetry = onRetry)

/** The dog's profile must be set up first; [onAction] opens its editor. */
fun Activity.showAlert(onAction: () -> Unit) {
    if (isFinishing || isDestroyed) return
    showConfirmationDialog(R.string.dog_parent_setup_message, confirmRes = R.string.dog_parent_setup_action, onConfirm = onAction)
}
