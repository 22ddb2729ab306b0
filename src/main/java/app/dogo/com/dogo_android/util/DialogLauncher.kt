package app.dogo.com.dogo_android.util

import callbacks.ResultCallback
import t5.PermissionDialogNavigation

/** Shows a dialog that dispatches a [PermissionDialogNavigation.DialogResult] to [callback]. */
fun interface DialogLauncher {
    /**
     * An implementation may return without showing anything. In that case the callback is never
     * called.
     */
    fun show(
        appDialogScreen: PermissionDialogNavigation,
        callback: ResultCallback<PermissionDialogNavigation.DialogResult>
    )
}
