/*
 * Shows a loading spinner under the onboarding toolbar while the view model decides the next step.
 * Depending on that decision, it either opens the subscription activity or moves straight on to
 * the next onboarding session. onCreate registers the activity-result launcher. onViewCreated then
 * collects viewModel.results, and each emitted state picks one of those two paths. Every exit
 * path, including the back button, ends in proceedToNextSession, which navigates using the session
 * and return tag carried by the screen key.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.compose.LoadingIndicator
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlowDelegate
import app.dogo.com.dogo_android.subscription.SubscriptionActivityContract
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.SubscriptionScreenKey
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import toolbar.OnboardingToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionTransitionFragmentV2 : Fragment() {

    /**
     * Supplies the onboarding session and return tag that every exit path navigates with.
     */
    private val screenKey by FragmentArgumentDelegate<SubscriptionTransitionScreenV2>()

    private val navigator by OnboardingFlowDelegate()

    private val viewModel: SubscriptionTransitionViewModelV2 by viewModel()
    private lateinit var activityLauncher: ActivityResultLauncher<SubscriptionScreenKey>

    /**
     * Single exit point of this screen: the activity result, the back button and the no-premium
     * branch all end here.
     */
    private fun proceedToNextSession() = navigator.navigateToSession(screenKey.onboardingSession, screenKey.fragmentReturnTag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because result launchers must be registered before the fragment
        // reaches STARTED. The returned result is ignored, so closing the subscription screen in
        // any way continues onboarding.
        activityLauncher = registerForActivityResult(SubscriptionActivityContract()) { proceedToNextSession() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press is routed to the same forward navigation, so backing out of the spinner moves
        // on to the next session instead of returning to the previous step.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) {
            proceedToNextSession()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // there, so a launch or navigation never fires while the fragment is in the
            // background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { state ->
                    if (state.shouldShowPremium) {
                        // The state's focus flags, goals and household status are handed to the
                        // subscription screen as an onboarding flow, tagged with the "onboarding"
                        // source string.
                        activityLauncher.launch(
                            SubscriptionScreenKey(
                                "onboarding",
                                SubscriptionFlow.Onboarding(
                                    state.isRendatiaFocused,
                                    state.isStubbornDogFocused,
                                    state.goals,
                                    state.householdStatus,
                                ),
                            ),
                        )
                    } else {
                        proceedToNextSession()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        content {
            AppTheme {
                // testTagsAsResourceId exposes the test tag below as a resource id, so UI
                // automation can find this screen.
                Scaffold(
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag("screen_onboarding_subscription_transition"),
                    topBar = { OnboardingToolbar() },
                ) {
                    // The Scaffold's inner padding keeps the loading indicator clear of the
                    // toolbar.
                    Box(modifier = Modifier.padding(it)) {
                        LoadingIndicator()
                    }
                }
            }
        }

}
