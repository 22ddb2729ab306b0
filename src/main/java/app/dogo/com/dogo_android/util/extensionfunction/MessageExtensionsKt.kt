package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.R
import com.google.android.material.snackbar.Snackbar

/*
 * Messages, error dialogs, keyboard and back press helpers for activities and fragments.
 */

fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showMessage(resId: Int) = showToast(resId)

fun Context.showMessage(message: String) = showToast(message)

fun Fragment.showMessage(resId: Int) {
    context?.showToast(resId)
}

fun Fragment.showMessage(message: String) {
    context?.showToast(message)
}

/** Text shown for [throwable], as the app's error mapper words it (a server's answer is no lost connection). */
fun Context.errorText(throwable: Throwable?): String = a6.ViewExtensions.getErrorMessage(throwable, this)

fun Context.showErrorMessage(throwable: Throwable?) = showToast(errorText(throwable))

fun Context.showErrorMessage(resId: Int) = showToast(resId)

@JvmName("showErrorMessageIn")
fun showErrorMessage(context: Context, resId: Int) = context.showToast(resId)

fun Fragment.showErrorMessage(throwable: Throwable?) {
    context?.showErrorMessage(throwable)
}

/**
 * Shows an error dialog for [throwable]. With [onRetry] it has a retry button, and [onCancel]
 * runs when the dialog is closed without retrying.
 */
fun Context.showErrorDialog(
    throwable: Throwable? = null,
    isCancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    val builder = AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(errorText(throwable))
        .setCancelable(isCancelable)
    if (onRetry != null) {
        builder.setPositiveButton(R.string.retry) { _, _ -> onRetry() }
        builder.setNegativeButton(R.string.cancel) { _, _ -> onCancel?.invoke() }
    } else {
        builder.setPositiveButton(android.R.string.ok) { _, _ -> onCancel?.invoke() }
    }
    builder.setOnCancelListener { onCancel?.invoke() }
    builder.show()
}

fun Fragment.showErrorDialog(
    throwable: Throwable? = null,
    isCancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
) {
    context?.showErrorDialog(throwable, isCancelable, onCancel, onRetry)
}

fun Context.showError(throwable: Throwable?) = showErrorDialog(throwable)

/** Shows the reason that Firebase gives for the sign-in failure [exception] in an error dialog. */
fun Context.showFirebaseError(exception: Exception) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    AlertDialog.Builder(this)
        .setTitle(R.string.general_error_alert_title)
        .setMessage(exception.localizedMessage ?: errorText(exception))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Asks for the account's password in a dialog; [onPassword] gets the text entered. */
fun Activity.askForPassword(onPassword: (String) -> Unit) {
    if (isFinishing || isDestroyed) return
    val input = android.widget.EditText(this).apply {
        inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        setHint(R.string.login_password_hint)
    }
    AlertDialog.Builder(this)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPassword(input.text.toString()) }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

fun Fragment.showError(throwable: Throwable?) {
    context?.showErrorDialog(throwable)
}

@JvmName("showErrorIn")
fun showError(context: Context, throwable: Throwable?) = context.showErrorDialog(throwable)

/** Error dialog with a retry button; [onCancel] runs when it is closed without retrying. */
fun Fragment.showErrorWithRetry(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit = {}) {
    context?.showErrorDialog(throwable, false, onCancel, onRetry)
}

fun Fragment.showRetryDialog(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit = {}) {
    context?.showErrorDialog(throwable, false, onCancel, onRetry)
}

fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    view.hideKeyboard()
}

fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.hideKeyboard()
}

fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
}

/** Focuses [view] and opens the keyboard for it. */
fun Fragment.showKeyboard(view: View) {
    view.requestFocus()
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Adds a back press callback that lives as long as [owner]; returns it. */
fun OnBackPressedDispatcher.addBackPressCallback(
    owner: LifecycleOwner,
    enabled: Boolean = true,
    onBackPressedCallback: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressedCallback()
    }
    addCallback(owner, callback)
    return callback
}

fun ComponentActivity.addBackPressCallback(
    owner: LifecycleOwner,
    onBackPressedCallback: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback = onBackPressedDispatcher.addBackPressCallback(owner, true, onBackPressedCallback)

/** Adds a back press callback for this fragment's lifetime; it gets the callback itself. */
fun Fragment.addBackPressCallback(
    enabled: Boolean = true,
    onBackPressed: (OnBackPressedCallback) -> Unit,
): OnBackPressedCallback =
    requireActivity().onBackPressedDispatcher.addBackPressCallback(this, enabled) { onBackPressed(this) }

/**
 * Explains why [missingPermissions] are needed; [onAccepted] runs when the user goes on to the
 * system request.
 */
fun Context.showPermissionRationale(missingPermissions: List<String>, onAccepted: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(
            if (missingPermissions.any { it.contains("CAMERA") }) R.string.error_msg_camera_permission
            else R.string.location_permission_required,
        )
        .setPositiveButton(android.R.string.ok) { _, _ -> onAccepted() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

fun Fragment.showPermissionRationale(missingPermissions: List<String>, onAccepted: () -> Unit) {
    context?.showPermissionRationale(missingPermissions, onAccepted)
}

/** Rationale for permissions the user denied for good: skip, or open the app's settings. */
fun Context.showPermissionRationale(missingPermissions: List<String>, onSkip: () -> Unit, onOpenSettings: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(R.string.location_permission_required)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            openAppSettings()
            onOpenSettings()
        }
        .setNegativeButton(R.string.cancel) { _, _ -> onSkip() }
        .setOnCancelListener { onSkip() }
        .show()
}

fun showRationaleDialog(fragment: Fragment, permissions: List<String>, onAccepted: () -> Unit) =
    fragment.showPermissionRationale(permissions, onAccepted)

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/*
 * The same messages and dialogs under the names the screens use.
 */

fun Context.showToastMessage(resId: Int) = showToast(resId)

fun Context.showErrorToast(throwable: Throwable?) = showErrorMessage(throwable)

fun Context.showException(throwable: Throwable?) = showErrorDialog(throwable)

@JvmName("showExceptionIn")
fun showException(context: Context, throwable: Throwable?) = context.showErrorDialog(throwable)

fun Context.showGenericError(throwable: Throwable?) = showErrorDialog(throwable)

fun Context.showAdError(throwable: Throwable?) = showErrorMessage(throwable)

fun Context.showAuthError(exception: Exception) = showErrorDialog(exception)

/** A message dialog; [onDismiss] runs when it is closed. */
fun Context.showMessageDialog(message: String, onDismiss: () -> Unit = {}) {
    if (this is Activity && (isFinishing || isDestroyed)) return
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}

fun Fragment.showStateErrorDialog(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit) =
    showErrorWithRetry(throwable, onRetry, onCancel)

fun Fragment.showGenericErrorDialogWithRetry(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit) =
    showErrorWithRetry(throwable, onRetry, onCancel)

fun Fragment.showConnectionErrorDialog(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit) =
    showErrorWithRetry(throwable, onRetry, onCancel)

fun Fragment.showRetryableError(throwable: Throwable?, onRetry: () -> Unit, onCancel: () -> Unit = {}) =
    showErrorWithRetry(throwable, onRetry, onCancel)

fun Fragment.showErrorWithDismiss(throwable: Throwable?, onDismiss: () -> Unit) {
    context?.showErrorDialog(throwable, onCancel = onDismiss)
}

fun Fragment.showNoWifiAlert(throwable: Throwable?, onRetry: () -> Unit) = showErrorWithRetry(throwable, onRetry)

/** A snackbar with [message] that stays until its retry button runs [onRetry]. */
fun Activity.showRetrySnackbar(message: String, onRetry: () -> Unit) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry) { onRetry() }
        .show()
}

/** Asks [message] as a yes/no question; [onYes] or [onNo] runs on the chosen button. */
fun Fragment.showDialogYesNo(message: String, onYes: () -> Unit, onNo: () -> Unit) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.yes) { _, _ -> onYes() }
        .setNegativeButton(android.R.string.no) { _, _ -> onNo() }
        .show()
}

/** Shares [text] through the system share sheet, titled [chooserTitleRes]. */
fun Activity.shareText(text: String, chooserTitleRes: Int) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, getString(chooserTitleRes)))
}

/** Shares the link to a course certificate's PDF through the system share sheet. */
fun Activity.shareCertificate(certificatePdfUrl: String) = shareText(certificatePdfUrl, R.string.share)
