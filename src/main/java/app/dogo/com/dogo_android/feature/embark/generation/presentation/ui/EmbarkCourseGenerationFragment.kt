/*
 * Hosts the Embark course generation screen. The Compose content renders the view model's progress
 * and dog name, while the view lifecycle collects one-off outcome and error streams. An outcome
 * navigates to either the onboarding finalise screen or the onboarding course list. An error opens
 * a dialog whose retry calls back into the view model. Back presses are swallowed, so they cannot
 * leave this screen.
 */
package app.dogo.com.dogo_android.feature.embark.generation.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel.GenerationOutcome
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.OnboardingFinaliseScreenV2
import app.dogo.com.dogo_android.survey_v2.ui.generation.compose.SurveyGenerationScreenView
import app.dogo.com.dogo_android.survey_v2.ui.generation.compose.SurveyGenerationState
import app.dogo.com.dogo_android.util.createFragmentNavigator
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import base.BaseComposeFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmbarkCourseGenerationFragment : BaseComposeFragment() {
    private val viewModel by viewModel<EmbarkCourseGenerationViewModel>()

    override val isFullScreen: Boolean = true

    @Composable
    override fun ScreenContent() {
        // Both values are state flows read as Compose state, so each update recomposes the
        // generation view.
        val progress by viewModel.progress.collectAsState()
        val dogName by viewModel.dogName.collectAsState()

        SurveyGenerationScreenView(
            data = SurveyGenerationState.Embark(dogName = dogName, categories = categoryItems()),
            progress = progress,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) {
            // Back presses are consumed and ignored on this screen
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it
            // returns, so navigation and dialogs are not triggered while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each stream gets its own child coroutine because collect suspends until its flow
                // ends, so one coroutine running both in sequence would never reach the error
                // collector.
                launch {
                    viewModel.outcome.collect { event ->
                        when (event) {
                            GenerationOutcome.Success ->
                                createFragmentNavigator().navigateTo(
                                    OnboardingFinaliseScreenV2(),
                                )
                            is GenerationOutcome.CourseList ->
                                createFragmentNavigator().navigateTo(
                                    CoursesListScreen.forOnboardingFinalise(),
                                )
                        }
                    }
                }
                launch {
                    // Retry only calls back into the view model; this fragment keeps no state
                    // about the failure.
                    viewModel.errors.collect { error ->
                        showErrorDialog(error, onRetry = { viewModel.retry() })
                    }
                }
            }
        }
    }
}
