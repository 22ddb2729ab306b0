/*
 * Shows a themed loading screen while the view model checks the user's state, then ends onboarding
 * when a result arrives, passing whether the user is premium. Back presses are routed to a handler
 * that does nothing.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.finishOnboarding
import composeview.ComposeViewFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFinaliseFragmentV2 : Fragment() {

    private val viewModel: FinaliseViewModel by viewModel()

    private fun handleBackPress(callback: OnBackPressedCallback) {
        // noop, we don't need anything here
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses go to handleBackPress, which does nothing.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) { handleBackPress(this) }
        viewModel.results.observe(viewLifecycleOwner) {
            // Null results are skipped, so onboarding ends only after the check yields a value.
            it ?: return@observe
            activity?.finishOnboarding(
                it.isUserPremium
            )
        }
        // The check runs on each view creation, and the observer above is already registered for
        // its result.
        viewModel.checkUserState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeViewFactory.create(this, ComposableSingletons.lambda4)
    }
}
