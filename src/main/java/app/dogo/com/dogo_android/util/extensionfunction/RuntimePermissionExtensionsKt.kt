/*
 * Filters a permission list down to those that checkSelfPermission does not report as granted. It
 * also shows a retry-or-leave dialog after a refusal, which picks its message from the names that
 * were refused.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import app.dogo.com.dogo_android.R

/**
 * The ones of [permissions] that are not granted yet.
 */
fun Context.missingPermissions(permissions: List<String>): List<String> =
    permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }

/**
 * The user refused [permissionsToRequest]: ask again, or leave.
 */
fun Context.showPermissionDenied(permissionsToRequest: List<String>, onRequestAgain: () -> Unit, onDismiss: () -> Unit) {
    // A name containing "CAMERA" selects the camera message; any other list, an empty one
    // included, gets the location message. Cancelling the dialog runs onDismiss, as the cancel
    // button does.
    AlertDialog.Builder(this)
        .setMessage(
            if (permissionsToRequest.any { it.contains("CAMERA") }) R.string.error_msg_camera_permission
            else R.string.location_permission_required,
        )
        .setPositiveButton(R.string.retry) { _, _ -> onRequestAgain() }
        .setNegativeButton(R.string.cancel) { _, _ -> onDismiss() }
        .setOnCancelListener { onDismiss() }
        .show()
}
