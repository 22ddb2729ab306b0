/*
 * Shows the survey's result-generation step and leaves it when the view model reports that answers
 * were submitted. The view model is built from the session carried by the screen key. While the
 * view is at least STARTED, two collectors run. Each submit event hands the session to the survey
 * navigator. Each error opens a dialog that either retries saving or leaves the screen. The
 * Compose content draws the screen and its progress from the view model's state flows.
 */
package app.dogo.com.dogo_android.survey_v2.ui.generation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.ComposeScreens
import app.dogo.com.dogo_android.survey_v2.ui.generation.compose.SurveyGenerationScreenView
import app.dogo.com.dogo_android.survey_v2.ui.generation.compose.SurveyGenerationState
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import compose.composeContent
import kotlinx.coroutines.launch
import melroRa.SurveyCoordinatorDelegate
import melroRa.SurveyFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.UiState

class SurveyGenerationFragment : Fragment() {
    /**
     * Read from the fragment arguments, so the arguments must hold this key before the view model
     * is first accessed.
     */
    private val screenKey: SurveyGenerationScreen by FragmentArgumentDelegate<SurveyGenerationScreen>()
    private val navigator: SurveyFlow by SurveyCoordinatorDelegate()

    /**
     * The parameter block runs lazily on first access, which needs screenKey to be readable by
     * then.
     */
    private val viewModel: SurveyGenerationViewModel by viewModel {
        parametersOf(
            SurveyGenerationViewModel.PropertyBundle(
                currentScreenDetails = screenKey.destinationDetails,
                dogName = screenKey.session.getIdName(),
                answers = screenKey.session.answers,
                generationType = screenKey.session.generationType,
            ),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back press callback with no action
        val backPressCallback = requireActivity().onBackPressedDispatcher.addBackPressCallback(viewLifecycleOwner) {
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts when STARTED again, so navigation and
            // dialogs only happen while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    // The emitted value is ignored, and every emission calls onSurveyFinished
                    // again.
                    viewModel.submitEventsFlow.collect {
                        navigator.onSurveyFinished(screenKey.session)
                    }
                }

                launch {
                    viewModel.errorFlow.collect { throwable ->
                        showErrorDialog(
                            throwable,
                            onRetry = { viewModel.retrySaveAnswer() },
                            onCancel = {
                                backPressCallback.isEnabled = false
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return composeContent {
            ComposeScreens {
                val state: UiState<SurveyGenerationState> by viewModel.screenState.collectAsState()
                val progress: Int by viewModel.progress.collectAsState()

                (state as? UiState.Success)?.data?.let { SurveyGenerationScreenView(it, progress) }
            }
        }
    }
}
