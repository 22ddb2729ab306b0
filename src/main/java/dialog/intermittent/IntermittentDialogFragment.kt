/*
 * Runs a dialog screen as one step in a fragment navigation chain. onCreateView gives the fragment
 * a themed loading screen as its own view. onViewCreated then asks the activity to show the dialog
 * held in the screen key. When that dialog reports back, the chain navigator moves to the next
 * step.
 */
package dialog.intermittent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import composeview.ComposeViewFactory
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate

class IntermittentDialogFragment : Fragment() {

    private val chainNavigator: FragmentNavigator by NavigatorDelegate()
    private val screenKey: IntermittentDialogScreen<*> by ScreenKeyArgumentDelegate()


    /**
     * If the fragment has no activity at this point, the safe call skips the dialog, so the chain
     * does not move on from here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Moves on in the navigation chain once the wrapped dialog screen reports back.
        activity?.showDialogScreen(screenKey.dialogScreen) {
            chainNavigator.navigateNext()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The loading screen is only the backdrop; the dialog itself is shown separately once the
        // view exists.
        return ComposeViewFactory.createComposeView(this, IntermittentDialogComposables.intermittentDialogHost)
    }
}
