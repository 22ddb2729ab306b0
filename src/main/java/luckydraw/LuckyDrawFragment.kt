/*
 * Shows the lucky draw wheel screen and turns its taps, back presses and view model events into
 * purchase, restore and navigation calls. Compose collects the view model's reveal state and draws
 * the wheel layout once a result exists. Purchase errors, restore results and go-back requests
 * arrive as LiveData observed for the view's lifetime. Back press, the close button and go-back
 * events all end in onCloseScreen, which passes a purchase outcome to the navigator.
 */
package luckydraw

import org.koin.core.parameter.parametersOf
import luckywheel.LuckyWheelState as AnimationPhase
import reveal.RevealState
import resource.Resource
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Observer
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components.LuckyDrawContentLayout
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import fragment.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LuckyDrawFragment : BaseFragment() {

    override fun isCallbackEnabled() = true

    /**
     * The view model gets the screen key's fragmentReturnTag, so the screen parameter must be set
     * before the view model is first touched.
     */
    private val viewModel: LuckyDrawViewModel by viewModel {
        parametersOf(
            LuckyDrawViewModel.LuckyWheelPropertyBundle(
                screen.fragmentReturnTag,
            ),
        )
    }

    private val navigatorProvider = PurchaseNavigatorDelegate()
    private val navigator by navigatorProvider
    private val subscriptionHelper = SubscriptionHelper()

    private val screen: LuckyDrawScreenKey
        get() = screenParam()!!

    @Composable
    override fun ScreenContent() {
        // Recomposes on every state change; while the state is Hidden nothing is drawn.
        val state by viewModel.state.collectAsState()
        when (val current = state) {
            is RevealState.Hidden -> {}
            is RevealState.RevealResult -> LuckyDrawContentLayout(
                animationPhase = current.animationPhase,
                phaseLoading = current.animationPhase.isLoading(),
                headline = current.headerText,
                subheadline = current.subHeaderText,
                giftInformation = current.selectedOutcome,
                startAnimationRes = current.startAnimationSpec.fileRes,
                endAnimationRes = current.endAnimationSpec.fileRes,
                finalAnimationTimeUnNormalizedInMillis = current.endAnimationSpec.animationTime,
                onEndAnimationCreatedIdleCallback = viewModel::onStartAnimationComplete,
                onAnimationCreated = viewModel::onOutcomeShown,
                onAnimationFinishedCallback = viewModel::onFireworksComplete,
                onCTAClicked = { handleOutcomeState(current) },
                onCloseScreen = ::onCloseClick,
            )
        }
    }

    private fun handleOutcomeState(state: RevealState.RevealResult) {
        // The same CTA button does two jobs: in IDLE it spins the wheel, in COMPLETED it starts
        // the purchase; any other phase ignores the tap.
        when (state.animationPhase) {
            AnimationPhase.IDLE -> {
                // Trigger the wheel animation
                viewModel.startWheelAnimation()
            }
            AnimationPhase.COMPLETED -> {
                viewModel.purchase(
                    requireActivity(),
                )
            }
            else -> {}
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The back callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice after a view rebuild.
        registerBackHandler()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, which exists only from onViewCreated on, so they stop
        // with the view rather than the fragment.
        viewModel.shouldGoBack.observe(viewLifecycleOwner, Observer(::handleOutcome))
        viewModel.onPurchaseError.observe(viewLifecycleOwner, Observer(::showPurchaseError))
        viewModel.isPurchaseRestored.observe(viewLifecycleOwner, Observer(::handleRestoredPurchase))
    }

    private fun showPurchaseError(it: Throwable) {
        // The helper's retry action restores purchases instead of repeating the purchase; its
        // result comes back through isPurchaseRestored.
        subscriptionHelper.onError(requireActivity(), it) {
            retryRestore()
        }
    }

    private fun retryRestore() {
        viewModel.restorePurchase()
    }

    private fun handleRestoredPurchase(purchaseRestored: Resource<Boolean>) {
        subscriptionHelper.onPurchaseRestoreResults(
            activity = requireActivity(),
            results = purchaseRestored,
            openSupport = {
                openSubscriptionSupport()
            },
        )
    }

    private fun openSubscriptionSupport() {
        // If the fragment is already detached, activity is null and no support screen opens.
        activity?.let { act ->
            act.launchSupport("subscription", SupportLauncher.PreferredScreen.Chat())
        }
    }

    private fun handleOutcome(it: LuckyDrawViewModel.GoBackData) {
        // Only this path can report a premium outcome; it takes isPremium from the view model's
        // go-back data.
        onCloseScreen(it.isPremium)
    }

    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A back press always closes as not premium.
            onCloseScreen(false)
        }
    }

    private fun onCloseClick() {
        onCloseScreen(false)
    }

    private fun onCloseScreen(isPremium: Boolean) {
        // Sign-in and name state are read at close time, so they reflect any change made during
        // the purchase.
        navigator.handlePurchaseOutcome(
            outcome = PurchaseOutcome.of(isPremium),
            isSignedIn = viewModel.isUserSignedIn(),
            isNameSet = viewModel.isUserNameSet(),
            flowDataToForward = SubscriptionFlow.Normal,
        )
    }

    override fun onPause() {
        super.onPause()

        // Helper state is dropped on every pause.
        subscriptionHelper.clearState()
    }
}
