package app.dogo.com.dogo_android.util.extensionfunction

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import callbacks.ResultCallback

/*
 * Dialog screens: the dialog is shown under the screen's tag, and a callback dialog hands the value
 * it closes with to [ResultCallback.onSuccess]. Callbacks are not kept when the dialog is
 * recreated.
 */

/** Shows [screen]'s dialog; [callback] gets the value the dialog closes with. */
fun <T> FragmentActivity.showDialogScreen(screen: AppDialogWithCallbackScreen<T>, callback: ResultCallback<T>) {
    showCallbackDialog(screen, callback)
}

fun <T> FragmentActivity.showDialogScreen(screen: CreatableDialogScreen<T>, callback: ResultCallback<T>) {
    showCallbackDialog(screen, callback)
}

/** Shows [screen]'s dialog, or opens it as a screen when it is not a dialog. */
fun FragmentActivity.showDialogScreen(screen: BaseScreenKey) {
    openScreen(screen)
}

@Suppress("UNCHECKED_CAST")
private fun <T> FragmentActivity.showCallbackDialog(screen: BaseScreenKey, callback: ResultCallback<T>) {
    val dialog = screen.newFragment() as? DialogFragment ?: return
    when (dialog) {
        is CallbackDialogFragment<*> -> (dialog as CallbackDialogFragment<T>).addCallback({ callback.onSuccess(it) })
        is CallbackFragment<*> -> (dialog as CallbackFragment<T>).addCallback({ callback.onSuccess(it) })
    }
    if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, screen.tag)
}

fun <T> FragmentActivity.showDialog(screen: CreatableDialogScreen<T>, callback: ResultCallback<T>) {
    showCallbackDialog(screen, callback)
}

fun FragmentActivity.showDialog(screen: BaseScreenKey) = showDialogScreen(screen)

/** Shows [dialog] under its class name. */
fun FragmentActivity.showDialog(dialog: DialogFragment) {
    if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, dialog.javaClass.name)
}

/** A message dialog with an OK button. */
fun Context.showDialog(titleRes: Int, messageRes: Int) {
    AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Shows [screen]'s dialog; [callback] gets the value the dialog closes with. */
fun <T> FragmentActivity.showScreenForResult(screen: AppDialogWithCallbackScreen<T>, callback: ResultCallback<T>) {
    showCallbackDialog(screen, callback)
}

fun FragmentActivity.showSharePrompt(screen: BaseScreenKey) = showDialogScreen(screen)

fun <T> FragmentActivity.showScreenWithCallback(screen: AppDialogWithCallbackScreen<T>, callback: ResultCallback<T>) =
    showScreenForResult(screen, callback)
