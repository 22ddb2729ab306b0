/*
 * Shows a Compose paywall screen for a Fi offer. It turns the view model's state and one-off
 * effects into navigation, dialogs and support chat. onViewCreated starts three collectors that
 * run only while the view is at least STARTED: one handles PaywallEffect actions, one reacts to
 * offer load errors, and one forwards a completed purchase to the navigator. ScreenContent renders
 * the same state, and user taps go back to the view model as PaywallAction events through onEvent.
 * The Winback variant changes how the screen closes: it hides the close icon and pops the back
 * stack instead of reporting NotPurchased.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.toolbars.dogoTopBar
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftException
import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiBenefitViewModel
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showPrivacyCustomTab
import app.dogo.com.dogo_android.util.extensionfunction.showTermsCustomTab
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.SubscriptionFragmentNavigator
import base.ComposeFragment
import state.DataEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.FiCompletedPurchase as CompletedPurchase
import paywall.FiOfferScreenData as OfferScreenData
import paywall.PaywallAction
import paywall.PaywallEffect
import paywall.PaywallVariant

class FiBenefitFragment : ComposeFragment() {
    /**
     * The view model is built lazily from the view source and variant in the arguments, so the
     * arguments must already be set when it is first touched.
     */
    private val viewModel: FiBenefitViewModel by viewModel {
        parametersOf(FiBenefitViewModel.PropertyBundle(screenArgs().viewSource, screenArgs().variant))
    }
    private val navigator: SubscriptionFragmentNavigator by PurchaseNavigatorDelegate()
    /**
     * Holds state that onPause clears, so the restore and error handling it does lives only until
     * the next pause.
     */
    private val subscriptionHelper = SubscriptionHelper()

    override fun isCallbackEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // System back goes through dismiss, so Winback pops the back stack while the other
        // variants report NotPurchased to the navigator.
        addBackPressCallback {
            dismiss()
        }
        // Each collector is bound to viewLifecycleOwner, so it is cancelled when the view is
        // destroyed and restarted every time the view reaches STARTED again.
        collectActions()
        collectOfferFailures()
        collectCompletedPurchase()
    }

    private fun collectActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect(ActionCollector())
            }
        }
    }

    private inner class ActionCollector : FlowCollector<PaywallEffect> {
        override suspend fun emit(value: PaywallEffect) = handleAction(value)

        private fun handleAction(action: PaywallEffect) {
            when (action) {
                PaywallEffect.Close -> dismiss()

                PaywallEffect.MorePlans ->
                    navigator.navigateTo(
                        SubscriptionTierScreen(
                            source = screenArgs().viewSource,
                            flowData = screenArgs().flowData,
                            fragmentReturnTag = screenArgs().fragmentReturnTag,
                        ),
                    )

                is PaywallEffect.RestoreResult ->
                    subscriptionHelper.onPurchaseRestoreResults(requireActivity(), action.result) {
                        // If handling the restore result leads to support, chat opens with the
                        // source "subscription" rather than this screen's view source.
                        openChat("subscription")
                    }

                is PaywallEffect.PurchaseRecoverable ->
                    subscriptionHelper.onError(requireActivity(), action.error) {
                        // The retry from a recoverable error asks the view model to restore
                        // purchases instead of starting a new purchase.
                        viewModel.onEvent(PaywallAction.RestorePurchaseRequested)
                    }

                is PaywallEffect.PurchaseFailed ->
                    showErrorDialog(action.error) { viewModel.onEvent(PaywallAction.ClaimClicked(requireActivity())) }

                // In Winback this tells the parent to resume its cancellation before the screen is
                // left; in other variants it behaves like dismiss.
                PaywallEffect.CancelAnyway -> leaveResumingCancellation()
                // Reports NotPurchased in every variant, including Winback, where dismiss would
                // pop the back stack instead.
                PaywallEffect.DontShowAgain -> closeWithResult()
            }
        }
    }

    private fun collectOfferFailures() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only Error values of the offer get through. distinctUntilChanged keeps changes
                // to other state fields from showing the same error dialog again. Because state is
                // a StateFlow, a restart replays its current value, so an error that is still
                // present shows again after the screen returns to STARTED.
                viewModel.state.map { it.offer }.filterIsInstance<DataEvent.Error<OfferScreenData>>()
                    .distinctUntilChanged()
                    .collect(OfferFailureCollector())
            }
        }
    }

    private inner class OfferFailureCollector : FlowCollector<DataEvent.Error<OfferScreenData>> {
        override suspend fun emit(value: DataEvent.Error<OfferScreenData>) = handleFailure(value)

        private fun handleFailure(value: DataEvent.Error<OfferScreenData>) {
            // An unavailable offer leaves at once with no dialog. Any other error shows a dialog
            // whose cancel leaves the screen and whose retry asks the view model to reload the
            // offer.
            if (value.error is FiGiftException.OfferUnavailable) {
                leaveResumingCancellation()
            } else {
                showErrorDialog(value.error, onCancel = this@FiBenefitFragment::leaveResumingCancellation, onRetry = {
                    viewModel.onEvent(PaywallAction.RetryLoadClicked)
                })
            }
        }
    }

    private fun collectCompletedPurchase() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null means no purchase yet. Each distinct non-null purchase is handled once for
                // every run of the collector.
                viewModel.state.map { it.completedPurchase }
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collect(PurchaseCompletedCollector())
            }
        }
    }

    private inner class PurchaseCompletedCollector : FlowCollector<CompletedPurchase> {
        override suspend fun emit(value: CompletedPurchase) {
            // The view model is told the outcome was handled before navigation starts. The grant
            // is then wrapped as a Purchased outcome for the navigator.
            viewModel.onEvent(PaywallAction.PurchaseOutcomeHandled)
            handleOutcome(PurchaseOutcome.Purchased(value.grant))
        }
    }

    /**
     * Every exit that reports an outcome goes through here. The navigator gets the sign-in and
     * name flags and the forwarded flow data so it can pick the next screen.
     */
    private fun handleOutcome(outcome: PurchaseOutcome) =
        navigator.handlePurchaseOutcome(
            outcome = outcome,
            isSignedIn = viewModel.isUserSignedIn,
            isNameSet = viewModel.isUserNameSet,
            flowDataToForward = screenArgs().flowData,
            viewSource = screenArgs().viewSource,
        )

    private fun openChat(viewSource: String) {
        activity?.launchSupport(viewSource, SupportLauncher.PreferredScreen.Chat())
    }

    /**
     * Reads the arguments again on each call. The !! throws a NullPointerException if there are no
     * arguments or if SCREEN_KEY does not hold a FiOfferScreen, and that includes calls made from
     * the view model factory and from composition.
     */
    private fun screenArgs(): FiOfferScreen {
        val screen = arguments?.let { args ->
            // The typed getParcelable overload is only available from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", FiOfferScreen::class.java)
            } else {
                args.getParcelable<Parcelable>("SCREEN_KEY") as? FiOfferScreen
            }
        }
        return screen!!
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Recomposes only while the lifecycle is at least STARTED. This is the same StateFlow that
        // the failure and purchase collectors read.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = AppColors.GradientBrushColors.gradientBrush),
            contentAlignment = Alignment.Center
        ) {
            // The Scaffold and its top bar are transparent so the gradient drawn by the enclosing
            // Box shows through.
            Scaffold(
                modifier = Modifier
                    .semantics { isTraversalGroup = true }
                    .testTag("screen_fi_benefit"),
                topBar = {
                    dogoTopBar(
                        title = "",
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                        navigationIcon = {
                            if (screenArgs().variant != PaywallVariant.Winback) {
                                // The close button appears only outside Winback. A tap only sends
                                // CloseClicked, and the view model decides what follows.
                                IconButton(
                                    onClick = { viewModel.onEvent(PaywallAction.CloseClicked) },
                                    modifier = Modifier.testTag("fi_offer_close"),
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null,
                                    )
                                }
                            }
                        },
                    )
                },
                containerColor = Color.Transparent,
            ) { contentPadding ->
                FiOfferContent(
                    state = state,
                    variant = screenArgs().variant,
                    onClaimClick = { viewModel.onEvent(PaywallAction.ClaimClicked(requireActivity())) },
                    onMorePlansClick = { viewModel.onEvent(PaywallAction.MorePlansClicked) },
                    onSecondaryClick = { viewModel.onEvent(PaywallAction.SecondaryClicked) },
                    onTermsClick = { activity?.showTermsCustomTab(screenArgs().viewSource) },
                    onPrivacyClick = { activity?.showPrivacyCustomTab(screenArgs().viewSource) },
                    modifier = Modifier.fillMaxSize(),
                    paddingValues = contentPadding,
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the helper's state whenever the fragment pauses, including when a dialog or chat
        // screen takes over.
        subscriptionHelper.clearState()
    }

    private fun dismiss() {
        // Winback returns to whatever is under it on the back stack. Other variants hand
        // NotPurchased to the navigator, which chooses the destination.
        if (screenArgs().variant == PaywallVariant.Winback) {
            parentFragmentManager.popBackStack()
        } else {
            handleOutcome(PurchaseOutcome.NotPurchased)
        }
    }

    // In the winback variant the parent is notified before the screen is left.
    private fun leaveResumingCancellation() {
        if (screenArgs().variant == PaywallVariant.Winback) {
            // The result carries no data. The empty bundle only signals the listening parent under
            // this key.
            parentFragmentManager.setFragmentResult("fi_winback_resume_cancellation", Bundle.EMPTY)
        }
        dismiss()
    }

    private fun closeWithResult() {
        // The NotPurchased outcome lets the navigator decide where to go.
        handleOutcome(PurchaseOutcome.NotPurchased)
    }
}
