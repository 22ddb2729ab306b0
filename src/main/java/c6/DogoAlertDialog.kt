/*
 * Shows a dialog fragment whose content is drawn by Compose from the props of its screen argument,
 * and reports each outcome through its callbacks. A cancel sends Result.Cancel, and a button click
 * sends Result.ButtonClicked with that button's id and then dismisses.
 */
package c6

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogScreen.Result
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.resources.R
import composeview.create
import dialog.generic.GenericDialogView

class DogoAlertDialog : CallbackFragment<Result>() {
    override fun getTheme(): Int {
        return R.style.Styles_AlertDialog
    }

    /**
     * The same props set the cancelable flag in onCreate and fill the dialog in onCreateView.
     */
    private val screen: DogoAlertDialogScreen by ScreenKeyArgumentDelegate()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        triggerCallbacks(Result.Cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When false, back presses and outside taps do not cancel, so onCancel never sends
        // Result.Cancel.
        setCancelable(screen.props.cancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return create {
            DogoTheme {
                // Each click triggers the callbacks before dismiss(), so the result goes out while
                // the fragment is still attached.
                GenericDialogView(
                    dialogProperties = screen.props,
                    onClick = { id ->
                        triggerCallbacks(Result.ButtonClicked(id))
                        dismiss()
                    }
                )
            }
        }
    }
}
