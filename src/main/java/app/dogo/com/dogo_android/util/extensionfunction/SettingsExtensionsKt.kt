package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.login_v2.LoginContract
import app.dogo.com.dogo_android.login_v2.LoginInput
import java.io.IOException

/*
 * The settings screen's links and dialogs: store pages, the app's social pages, login, sign-out,
 * invite code and account deletion.
 */

/** The request code the settings screen reads the login result under. */
private const val LOGIN_REQUEST_CODE = 10000

/** Opens this app's page in the store app, or in the browser when there is no store app. */
fun Activity.openAppRating() {
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    if (market.resolveActivity(packageManager) != null) {
        startActivity(market)
    } else {
        openUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
}

/** Opens the store's subscription management page for this app. */
fun Activity.openSubscriptionManagement() =
    openUrl("https://play.google.com/store/account/subscriptions?package=$packageName")

fun Activity.openYoutubeChannel() = openUrl(getString(R.string.settings_youtube_url))

fun Activity.openTiktokProfile() = openUrl(getString(R.string.settings_tiktok_url))

fun Activity.openFacebookPage() = openUrl(getString(R.string.settings_facebook_url))

fun Activity.openInstagramProfile() = openUrl(getString(R.string.settings_instagram_url))

/** Starts the login; its result comes back under request code 10000. */
fun Activity.openLogin(source: String) {
    startActivityForResult(LoginContract().createIntent(this, LoginInput(viewSource = source)), LOGIN_REQUEST_CODE)
}

/** Starts the login from a screen that reads its result itself, under request code 10000. */
fun androidx.fragment.app.Fragment.openLogin(source: String) {
    startActivityForResult(LoginContract().createIntent(requireContext(), LoginInput(viewSource = source)), LOGIN_REQUEST_CODE)
}

/** An error dialog with [message] and a retry button. */
fun Context.showErrorDialog(message: String, isCancelable: Boolean, onRetry: () -> Unit) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/** The no-connection error dialog with a retry button. */
fun Context.showOfflineDialog(isCancelable: Boolean, onRetry: () -> Unit) =
    showErrorDialog(IOException(), isCancelable, onRetry = onRetry)

/** Asks whether to sign out; [onConfirm] runs on the sign-out button. */
fun Activity.showSignOutDialog(onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(R.string.settings_sign_out_message)
        .setPositiveButton(R.string.settings_sign_out_confirm) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/** Asks for a dog invite code; [onCode] gets the entered code, trimmed, when it is not blank. */
fun Activity.showInviteCodeDialog(onCode: (String) -> Unit) {
    val input = EditText(this).apply { setHint(R.string.settings_invite_code_hint) }
    AlertDialog.Builder(this)
        .setTitle(R.string.settings_invite_code_title)
        .setView(input)
        .setPositiveButton(R.string.general_buttons_confirm) { _, _ ->
            val code = input.text.toString().trim()
            if (code.isNotEmpty()) onCode(code)
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * The extra step before an account is deleted: the user types the confirmation word. Then a
 * progress dialog shows while [onVerified] deletes; the completion it is handed closes it.
 */
fun Activity.verifyAccountDeletion(onVerified: (onComplete: () -> Unit) -> Unit) {
    val word = getString(R.string.settings_delete_account_verify_word)
    val input = EditText(this).apply { hint = word }
    val dialog = AlertDialog.Builder(this)
        .setMessage(getString(R.string.settings_delete_account_verify_message, word))
        .setView(input)
        .setPositiveButton(R.string.general_buttons_confirm) { _, _ ->
            @Suppress("DEPRECATION")
            val progress = ProgressDialog(this).apply {
                setMessage(getString(R.string.settings_delete_account_progress))
                setCancelable(false)
                show()
            }
            onVerified { if (!isFinishing && !isDestroyed) progress.dismiss() }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
    val confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    confirm.isEnabled = false
    input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            confirm.isEnabled = s.toString().trim() == word
        }
    })
}
