package renrodor

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.OnboardingRenroDorViewModel
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.components.OnboardingRenroDorContent
import app.dogo.com.dogo_android.onboarding_v2.NavigatorDelegate
import app.dogo.com.dogo_android.onboarding_v2.OnboardingNavigatorV2
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import fragment.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import streak.achieved.state.AchievedState

class OnboardingRenroDorFragment : BaseFragment() {

    override val isCallbackEnabled: Boolean = true

    private val screenKey: OnboardingRenroDorScreen by ScreenKeyArgumentDelegate()
    private val navigator: OnboardingNavigatorV2 by NavigatorDelegate()

    private val viewModel: OnboardingRenroDorViewModel by viewModel()

    @Composable
    override fun ScreenContent() {
        // Empty is the starting value so nothing is drawn until the view model emits its first
        // state.
        val state = viewModel.uiState.collectAsState(initial = AchievedState.Empty).value

        when (state) {
            is AchievedState.Result -> OnboardingRenroDorContent(
                state = state,
                onCloseClick = { navigateBack() },
            )
            // Nothing to show any more: leave the journey screen
            AchievedState.Idle -> navigateBack()
            // Draws nothing and waits for the view model to emit a later state.
            AchievedState.Empty -> Unit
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
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
    }

    fun navigateBack() {
        // Back press, the close button and the Idle state all return to the same onboarding
        // session under the screen's return tag.
        navigator.showOnboardingSession(screenKey.onboardingSession, screenKey.fragmentReturnTag)
    }
}
