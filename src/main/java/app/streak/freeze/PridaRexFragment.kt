/*
 * Hosts the PridaRexScreen composable inside a fragment and sends both the system back action and
 * the screen's call-to-action to the same next-step navigation. The call-to-action fires the
 * activity's back dispatcher. That reaches the callback registered in onViewCreated, which calls
 * navigateNext on the delegated navigator.
 */
package app.streak.freeze

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import pridarex.PridaRexScreen
import ui.createComposeView
import host.ScreenHost
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate

class PridaRexFragment : Fragment() {
    /**
     * chainNavigator is a delegated property, so each access goes through this delegate's
     * getValue.
     */
    private val chainNavigatorDelegate = NavigatorDelegate()
    private val chainNavigator by chainNavigatorDelegate

    private fun handleBackPress(callback: OnBackPressedCallback) {
        chainNavigator.navigateNext()
    }

    /**
     * The host is notified only when the activity implements ScreenHost, and this happens before
     * the superclass attach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onChildScreenAttached()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to viewLifecycleOwner and stays enabled, so it takes back presses
        // ahead of earlier handlers until the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress(this)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        MaterialTheme(colorScheme = MaterialTheme.colorScheme, typography = AppTextStyles.typography, content = {
            PridaRexScreen(onCtaClick = remember(this@PridaRexFragment) { {
                activity?.onBackPressedDispatcher?.onBackPressed()
            } }) }
        )
    }
}
