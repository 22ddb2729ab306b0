/*
 * Shows a Compose screen that routes an onboarding user either to the subscription activity or
 * straight back to the onboarding session. While the view is started, it collects the view model's
 * results. A state that asks for premium launches the subscription activity with
 * onboarding-specific flow data; any other state returns to onboarding. The activity result and
 * the back button also lead back, using the session and return tag carried in the screen key
 * argument.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.onboarding_v2.NavigatorDelegate
import app.dogo.com.dogo_android.onboarding_v2.OnboardingNavigatorV2
import app.dogo.com.dogo_android.subscription.SubscribeResults
import app.dogo.com.dogo_android.subscription.SubscriptionActivityContract
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.SubscriptionScreenKey
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import compose.ComposeViewFactory
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionTransitionFragment : Fragment() {

    /**
     * Supplies the onboardingSession and fragmentReturnTag that every exit path passes to the
     * navigator.
     */
    private val screenKey: SubscriptionTransitionScreenV2 by ScreenKeyArgumentDelegate()
    private val navigator: OnboardingNavigatorV2 by NavigatorDelegate()
    private val viewModel: SubscriptionTransitionViewModelV2 by viewModel()

    /**
     * Assigned in onCreate, so it is ready before the view-lifecycle collector can call launch.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<SubscriptionScreenKey>

    /**
     * Shared exit for the activity result, the back press and the no-premium branch, so all three
     * land on the same session and tag.
     */
    private fun navigateBackWithResult() {
        navigator.showOnboardingSession(screenKey.onboardingSession, screenKey.fragmentReturnTag)
    }

    /**
     * The returned SubscribeResults is not inspected, so a purchase and a cancellation return the
     * same way.
     */
    private fun onSubscriptionResult(results: SubscribeResults) {
        navigateBackWithResult()
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        navigateBackWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, which is
        // why this happens here and not inside the collector.
        activityLauncher = registerForActivityResult(SubscriptionActivityContract(), ::onSubscriptionResult)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the default back behaviour with a return to the onboarding session.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) { onBackPressed(this) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again each time it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Opens the subscription screen when premium should be offered, otherwise returns to onboarding
                viewModel.results.collect { state ->
                    if (state.shouldShowPremium) {
                        activityLauncher.launch(
                            SubscriptionScreenKey(
                                "onboarding",
                                SubscriptionFlow.Onboarding(
                                    state.isRendatiaFocused,
                                    state.isStubbornDogFocused,
                                    state.goals,
                                    state.householdStatus
                                )
                            )
                        )
                    } else {
                        navigateBackWithResult()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeViewFactory.create(this, SubscriptionComposables.footerLambda)
    }
}
