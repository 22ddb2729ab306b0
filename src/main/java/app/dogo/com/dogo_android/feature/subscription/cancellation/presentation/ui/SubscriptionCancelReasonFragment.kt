/*
 * Shows the subscription cancellation reason screen in Compose, sending reason taps and the Next
 * button to the view model and drawing its UI state. One-off effects from the view model are
 * collected only while the view is at least STARTED. Each effect leads to one action: pop this
 * screen and open Google Play or Stripe subscription management, open the winback offer, or finish
 * the activity as dismissed. A fragment result posted to the parent fragment manager under
 * RESULT_KEY tells the view model to skip the reason step. The navigation key is read from the
 * arguments under "SCREEN_KEY" and is used only when the winback offer is opened.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.toolbars.defaultDogoTopBar
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiOfferScreen
import app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.SubscriptionCancelReasonViewModel
import app.dogo.com.dogo_android.repository.domain.PremiumManagementType
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.extensionfunction.finishWithResult
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openSubscriptionManagement
import app.dogo.com.dogo_android.util.extensionfunction.openUrl
import fragment.base.BaseFragment
import cancel.ExitEvent
import flow.FlowResult
import paywall.PaywallVariant
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionCancelReasonFragment : BaseFragment() {
    private val viewModel: SubscriptionCancelReasonViewModel by viewModel()

    /**
     * Uses the typed getParcelable on API 33 and newer, and an untyped read with a safe cast on
     * older versions. The final `!!` throws NullPointerException if there are no arguments, or if
     * the entry is missing or of another type.
     */
    private val screenKey: SubscriptionCancelReasonKey
        get() {
            val extras = arguments
            val key =
                if (extras != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("SCREEN_KEY", SubscriptionCancelReasonKey::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("SCREEN_KEY") as? SubscriptionCancelReasonKey
                    }
                } else {
                    null
                }
            return key!!
        }

    override fun isCallbackEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so results are delivered
        // only while it is at least STARTED. The result bundle is ignored, and any result under
        // this key calls skipCancellationReason.
        parentFragmentManager.setFragmentResultListener(RESULT_KEY, this) { _, _ ->
            viewModel.skipCancellationReason()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection stops when the view is destroyed.
        // repeatOnLifecycle cancels the collector when the view drops below STARTED and starts it
        // again on return, so effects are not handled while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effectsFlow.collect { event ->
                    when (event) {
                        is ExitEvent.HandOff -> handlePremiumManagement(event.premiumManagementType)
                        ExitEvent.ShowWinbackEvent -> openSubscriptionFlow()
                        // Ends the whole host activity, not just this fragment, and reports
                        // DISMISSED as the flow result.
                        ExitEvent.DismissEvent -> requireActivity().finishWithResult(FlowResult.DISMISSED)
                    }
                }
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        // Each new uiState value recomposes the screen, and collection pauses while the lifecycle
        // is below STARTED.
        val screenData by viewModel.uiState.collectAsStateWithLifecycle()
        Scaffold(
            topBar = {
                defaultDogoTopBar(
                    title = "",
                    onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                )
            },
            containerColor = AppColors.white,
        ) { padding ->
            SubscriptionCancelReasonScreenContent(
                data = screenData,
                onReasonSelected = viewModel::selectReason,
                onNextClicked = viewModel::confirmStoredReason,
                modifier =
                    Modifier
                        .padding(padding)
                        .fillMaxWidth(),
            )
        }
    }

    private fun handlePremiumManagement(premiumManagementType: PremiumManagementType) {
        val activity = requireActivity()
        // Pops this screen before opening management, so returning to the app does not show the
        // reason screen again. For None, popping the screen is the only action.
        activity.onBackPressedDispatcher.onBackPressed()
        when (premiumManagementType) {
            PremiumManagementType.GooglePlay -> activity.openSubscriptionManagement()
            is PremiumManagementType.Stripe -> activity.openUrl(url = premiumManagementType.stripeUrl)
            PremiumManagementType.None -> Unit
        }
    }

    private fun openSubscriptionFlow() {
        // Safe call: when the fragment is not attached to an activity, nothing is opened. The
        // offer gets this screen's fragmentReturnTag from screenKey, which throws if the arguments
        // lack the key.
        activity?.navigateTo(
            FiOfferScreen(
                fragmentReturnTag = screenKey.fragmentReturnTag,
                viewSource = "cancel_flow",
                variant = PaywallVariant.Winback,
                flowData = SubscriptionFlow.Normal,
            ),
        )
    }

    private companion object {
        /**
         * Same key that the listener registered in onCreate watches for.
         */
        private const val RESULT_KEY = "fi_winback_resume_cancellation"
    }
}
