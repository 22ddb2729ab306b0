/*
 * Shows the free-trial explanation screen as Compose content inside a fragment. The screen key is
 * read from the fragment's "SCREEN_KEY" argument, and its trial length is passed to the view model
 * through Koin parameters. The close button, the finish tap and the system back press all go
 * through onCloseScreen, which reports a NotPurchased outcome to the purchase navigator. Switch
 * toggles go to the view model. The notification pop-up helper is set up in two steps: it is
 * registered in onCreate and attached in onViewCreated.
 */
package app.dogo.com.dogo_android.subscription.trialexplanation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.trialexplanation.compose.TrialExplanationView
import app.dogo.com.dogo_android.util.NotificationPopUpHelper
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import toolbar.OnboardingToolbar
import toolbar.OnboardingToolbarNavigation
import toolbar.OnboardingToolbarNavigation.NavigationType

class TrialExplanationFragment : Fragment() {
    // Read from the arguments on every access; the screen key is required
    private val screenKey: TrialExplanationScreen
        get() = arguments?.let {
            // If the arguments are missing, or the stored value is not a TrialExplanationScreen,
            // the expression is null and the trailing !! throws. On API 33 and above the typed
            // overload is used, and older versions fall back to a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", TrialExplanationScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? TrialExplanationScreen
            }
        }!!

    /**
     * Koin creates the view model lazily on first access, so the screen key is read at that moment
     * and the arguments must already be set.
     */
    internal val viewModel by viewModel<TrialExplanationViewModel> {
        parametersOf(
            TrialExplanationViewModel.PropertyBundle(
                freeTrialDays = screenKey.freeTrialDays
            )
        )
    }
    private val navigator by PurchaseNavigatorDelegate()
    private val notificationPopUpHelper = NotificationPopUpHelper()

    /**
     * Every exit path calls this method. It always reports NotPurchased, whatever the switch
     * state, together with the current sign-in and display-name flags.
     */
    internal fun onCloseScreen() {
        navigator.handlePurchaseOutcome(
            PurchaseOutcome.NotPurchased, viewModel.isUserSignedIn, viewModel.isUserNameSet, screenKey.flowData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance. The matching attachToFragment call runs each time
        // a view is created.
        notificationPopUpHelper.registerLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view and added
        // again when the view is recreated. A back press therefore never stacks duplicate
        // callbacks and always routes to onCloseScreen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onCloseScreen()
        }

        notificationPopUpHelper.attachToFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        // screenData is a single object held by the view model, so every recomposition renders the
        // same state instance.
        return content {
            val screenData = viewModel.screenData

            DogoTheme {
                Scaffold(
                    modifier = Modifier.semantics {
                        // Marking the screen as a traversal group keeps accessibility focus order
                        // within it, and the test tag lets UI tests find the screen.
                        isTraversalGroup = true
                    }.testTag("screen_subscription_trial_explanation"),
                    topBar = {
                        OnboardingToolbar(
                            navigation = OnboardingToolbarNavigation(
                                type = NavigationType.CLOSE,
                                onClick = { onCloseScreen() })
                        )
                    },
                    content = { innerPadding ->
                        TrialExplanationView(
                            data = screenData,
                            onFinishTapped = {
                                onCloseScreen()
                            },
                            onSwitchCheckedChanged = {
                                viewModel.updateCheckedState(it)
                            },
                            modifier = Modifier.padding(innerPadding)
                        )
                    })
            }
        }
    }
}
