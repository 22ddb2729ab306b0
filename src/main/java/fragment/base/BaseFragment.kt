/*
 * Compose-backed base for screens: onCreateView wraps ScreenContent in AppTheme, and ScreenContent
 * forwards to renderContent, so a subclass that overrides either name supplies the UI. When
 * isCallbackEnabled returns true and the activity is a ScreenHost, the host is told hostShown on
 * every resume and hostHidden on every pause, so the calls follow the fragment's foreground state;
 * any other activity gets no calls.
 */
package fragment.base

import android.os.Bundle
import android.os.Parcelable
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

    fun showError(throwable: Throwable) {
        activity?.showErrorDialog(throwable)
    }

    // Flags the screens set for how their host shows them.
    open val fullScreen: Boolean = false
    open val fullscreen: Boolean = false
    open val useComposeView: Boolean = false
    open val canNavigateBack: Boolean = false
    open val isFullscreen: Boolean = false
    open val usesTopBar: Boolean = false

    /** The content; screens override one of the two names. */
    @Composable
    open fun ScreenContent() = renderContent()

    @Composable
    open fun renderContent() {}

    open fun isCallbackEnabled(): Boolean = false

    fun requireHostActivity() = requireActivity()

    /** This fragment's screen key, read from its arguments. */
    @Suppress("DEPRECATION")
    fun <T : Parcelable> screenParam(): T? = arguments?.getParcelable("SCREEN_KEY")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        AppTheme {
            ScreenContent()
        }
    }

    /**
     * This runs on every pause, not just the last one, so a screen that is paused and resumed many
     * times sends one hostHidden for each hostShown.
     */
    override fun onPause() {
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostHidden()
        super.onPause()
    }

    override fun onResume() {
        if (isCallbackEnabled()) (activity as? ScreenHost)?.hostShown()
        super.onResume()
    }
}
