/*
 * Shows the alert dialog as a Compose-backed dialog fragment built from the screen in its
 * arguments. It sends user actions back through the CallbackDialogFragment callback channel.
 */
package app.dogo.com.dogo_android.util.customview.dialog.generic

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.resources.AttrStyleables
import compose.composeContent
import dialogs.AlertDialogContent

class DogoAlertDialogFragment: CallbackDialogFragment<DogoAlertDialogScreen.DialogAction>() {
    private val screen : DogoAlertDialogScreen by FragmentArgumentDelegate<DogoAlertDialogScreen>()

    override fun getTheme(): Int {
        return AttrStyleables.dialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this is false, back presses and outside touches do not cancel the dialog, so
        // onCancel is not reached.
        isCancelable = screen.properties.isCancelable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeContent {
            AppTheme {
                // The callback fires before dismiss(), and dismissing does not go through
                // onCancel, so a button click yields exactly one Button action.
                AlertDialogContent(screen.properties) { buttonClick ->
                    triggerCallbacks(DogoAlertDialogScreen.DialogAction.Button(buttonClick))
                    dismiss()
                }
            }
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Cancellation is reported as its own action, separate from any button id.
        triggerCallbacks(DogoAlertDialogScreen.DialogAction.CancelAction)
    }

}
