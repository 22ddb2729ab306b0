/*
 * Shows the onboarding journey screen in Compose and returns to the onboarding session when
 * finished. The view model's state drives the UI: a loaded state is mapped to a UI state and
 * rendered, an error sends the user back, and loading renders nothing. The CTA, the system back
 * button and the error path all call navigateBack, which uses the session and return tag carried
 * by the screen key.
 */
package renrodor

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.OnboardingRenroDorViewModel
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.components.OnboardingRenroDorContent
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.OnboardingRenroDorScreen
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlow
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlowDelegate
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import fragment.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import journeystate.RenroDorState
import v4.OnboardingRenroDorState

class OnboardingRenroDorFragment : BaseFragment() {

    override fun isCallbackEnabled() = true

    private val screenKey: OnboardingRenroDorScreen by ScreenKeyArgumentDelegate()
    private val navigator: OnboardingFlow by OnboardingFlowDelegate()

    private val viewModel: OnboardingRenroDorViewModel by viewModel()

    @Composable
    override fun ScreenContent() {
        // Loading draws nothing until the view model has read the config.
        val state = viewModel.state.collectAsState().value

        // The error branch wraps navigateBack in LaunchedEffect(Unit), so it runs once while the
        // error state stays shown rather than on every recomposition.
        when (state) {
            is OnboardingRenroDorState.Loaded -> OnboardingRenroDorContent(
                uiState = RenroDorState.from(state),
                onCtaClick = { navigateBack() },
            )
            // Nothing to show any more: leave the journey screen
            OnboardingRenroDorState.Error -> LaunchedEffect(Unit) { navigateBack() }
            OnboardingRenroDorState.Loading -> Unit
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressCallback()
    }

    private fun registerBackPressCallback() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack extra callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
    }

    fun navigateBack() {
        navigator.navigateToSession(screenKey.onboardingSession, screenKey.fragmentReturnTag)
    }
}
