/*
 * Hosts the notification-permission step of onboarding: it shows a toolbar-only Compose screen and
 * reacts to the view model. If the view model finds a permission bundle, the fragment hands it
 * back to be dispatched and waits for a permission outcome. If there is no bundle, or once an
 * outcome arrives, it returns to the onboarding session named in its screen argument. Back presses
 * take that same route.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlowDelegate
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlow
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.util.NotificationPopUpHelper
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import composeview.ComposeViewFactory
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NotificationFragment : Fragment() {
    /**
     * Koin builds the view model with the PropertyBundle from viewModelParameters.
     */
    private val viewModel: NotificationViewModelV2 by viewModel { viewModelParameters() }

    private val screenKeyDelegate = FragmentArgumentDelegate<NotificationScreenV2>()
    private val screenKey: NotificationScreenV2 by screenKeyDelegate

    private val navigatorDelegate = OnboardingFlowDelegate()
    private val navigator: OnboardingFlow by navigatorDelegate
    private val screenTracker = NotificationPopUpHelper()

    /**
     * Every exit from this step goes through here, resuming the session with the screen's return
     * tag.
     */
    private fun navigateBack() {
        navigator.navigateToSession(
            screenKey.onboardingSession,
            returnFragmentTag = screenKey.fragmentReturnTag,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeViewFactory.createComposeView(this, ComposableSingletons.screen)

    private fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper is registered here in onCreate, before onViewCreated attaches the same helper
        // to the fragment.
        screenTracker.registerLauncher(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) { onBackPressed() }

        // Both observers use viewLifecycleOwner, so events stop reaching this fragment once its
        // view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { handleFlowEvent(it) }
        viewModel.permissionOutcome.observe(viewLifecycleOwner) { onPermissionOutcome(it) }

        screenTracker.attachToFragment(this)
    }

    /**
     * A null event only logs a warning and leaves the user on this screen.
     */
    private fun handleFlowEvent(event: NotificationViewModelV2.NotificationState?) {
        when (event) {
            is NotificationViewModelV2.NotificationState.NotificationData -> {
                viewModel.savePermissionBundle(event.data)
            }
            is NotificationViewModelV2.NotificationState.Idle -> navigateBack()
            else -> AppLogger.warning("LoginFlowStartEvent is null")
        }
    }

    /**
     * The outcome's value is not inspected; any outcome, whatever it holds, ends the step.
     */
    private fun onPermissionOutcome(outcome: NotificationPermissionFlowOutcome) = navigateBack()

    private fun viewModelParameters(): ParametersHolder =
        parametersOf(
            NotificationViewModelV2.PropertyBundle(
                "onboarding",
            ),
        )
}
