package fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import host.ScreenHost
import ui.createComposeView

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * With no attached activity the message is silently dropped.
     */
    fun showMessage(@StringRes resId: Int) {
        activity?.showToast(resId)
    }

    fun showError(throwable: Throwable) {
        activity?.showErrorDialog(throwable)
    }

    /** The content; dialogs override one of the two names. */
    @Composable
    open fun ScreenContent() = renderContent()

    @Composable
    open fun renderContent() {}

    open fun isCallbackEnabled(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        AppTheme {
            ScreenContent()
        }
    }

    private var shownToHost = false

    override fun onDetach() {
        // The host is told it is shown on the first resume after attach, and hidden on detach,
        // so each hostShown is matched by one hostHidden.
        if (isCallbackEnabled() && shownToHost) (activity as? ScreenHost)?.hostHidden()
        shownToHost = false
        super.onDetach()
    }

    override fun onResume() {
        if (isCallbackEnabled() && !shownToHost) {
            (activity as? ScreenHost)?.hostShown()
            shownToHost = true
        }
        super.onResume()
    }
}
