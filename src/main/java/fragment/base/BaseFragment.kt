package fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import host.ScreenHost
import ui.createComposeView

abstract class BaseFragment : Fragment() {

    /**
     * With no attached activity the error is not shown.
     */
    fun showError(throwable: Throwable) {
        activity?.showErrorDialog(throwable)
    }

    @Composable
    abstract fun renderContent()

    abstract fun isCallbackEnabled(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        AppTheme {
            renderContent()
        }
    }

    override fun onPause() {
        // Hidden on every pause and shown on every resume, so the host calls stay paired. Each is
        // sent before the super call.
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostHidden()
        super.onPause()
    }

    override fun onResume() {
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostShown()
        super.onResume()
    }
}
