/*
 * Shows a health-tracking insurance offer in Compose, backed by a view model built from the
 * screen's arguments. The fragment listens to two view-model streams. One-shot events open the
 * email entry step, start a quote page or show errors. The UI state closes the screen once it
 * becomes Unavailable. Every way out of the screen goes through navigateToNextOrClose: back press,
 * the two fragment results, the ClosedState event and the Unavailable state.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.FullScreenLoadingOverlay
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferScreen
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferViewModel
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.InsuranceOfferScreen
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.InsuranceQuoteSheetLauncher
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.QuotePageLoadMonitor
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.returnToFragment
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showRetryableError
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ScreenTransition
import base.BaseComposeFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import quote.PricingState
import quote.QuotePageState

class HealthTrackingInsuranceOfferFragment : BaseComposeFragment() {
    override val isBackButtonShown = true

    /**
     * Read from the fragment arguments; it supplies the partner, trigger, dog name, breed, tags
     * and optional next screen used throughout.
     */
    private val screenKey by ScreenKeyArgumentDelegate<HealthTrackingInsuranceOfferScreen>()
    private val navigator: FragmentNavigator by NavigatorDelegate()

    /**
     * Created lazily on first access, with a PropertyBundle built from screenKey passed to Koin as
     * a parameter.
     */
    private val viewModel: HealthTrackingInsuranceOfferViewModel by viewModel {
        parametersOf(
            HealthTrackingInsuranceOfferViewModel.PropertyBundle(
                partner = screenKey.partner,
                trigger = screenKey.trigger,
                dogName = screenKey.dogName,
            ),
        )
    }

    /**
     * Nullable because it needs the activity and viewLifecycleOwner, so it is only created in
     * onViewCreated; quote and disclaimer launches are dropped while it is null.
     */
    private var quoteController: InsuranceQuoteSheetLauncher? = null

    /**
     * If a next screen is configured, the navigator advances to it; otherwise the activity returns
     * to the fragment tagged fragmentReturnTag.
     */
    private fun navigateToNextOrClose() {
        if (screenKey.nextScreen != null) {
            navigator.navigateNextScreen()
        } else {
            activity?.returnToFragment(screenKey.fragmentReturnTag)
        }
    }

    @Composable
    override fun ScreenContent() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Only the Loaded state draws content; other states render nothing here, and Unavailable
        // is handled by the collector in onViewCreated.
        val loadedState = uiState as? PricingState.Loaded
        if (loadedState != null) {
            // The overlay covers the content while isRequestingQuote is true.
            FullScreenLoadingOverlay(visible = loadedState.isRequestingQuote) {
                HealthTrackingInsuranceOfferContent(
                    state = loadedState,
                    onBackClick = viewModel::onDismissError,
                    onSkipClick = viewModel::onDismissError,
                    onQuoteClick = viewModel::onQuoteClick,
                    onDontShowAgainClick = viewModel::onDismissError,
                    onDisclaimerLinkClick = { url -> quoteController?.launchUrlWithoutOutcome(url) },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leave the screen once a quote was sent or the offer was declined
        parentFragmentManager.setFragmentResultListener(
            "insurance_offer_quote_sent",
            this,
        ) { _, _ ->
            navigateToNextOrClose()
        }

        // Both result keys lead to the same exit, and the listeners are scoped to this fragment's
        // lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "insurance_offer_declined",
            this,
        ) { _, _ ->
            navigateToNextOrClose()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        quoteController = InsuranceQuoteSheetLauncher(requireActivity(), viewLifecycleOwner)

        // Bound to viewLifecycleOwner so the callback is removed with the view; back presses take
        // the same exit path instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateToNextOrClose()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on stop, so
            // events arriving while the view is stopped are not handled by this collector.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        QuotePageState.QuoteRequested -> showEmailEntry()
                        is QuotePageState.OpenQuotePage -> startQuote(event.url)
                        is QuotePageState.ShowQuoteRejection -> activity?.showErrorMessage(event.error)
                        is QuotePageState.ShowQuoteError -> this@HealthTrackingInsuranceOfferFragment.showRetryableError(event.error, viewModel::onQuoteClick) { }
                        QuotePageState.ClosedState -> navigateToNextOrClose()
                    }
                }
            }
        }

        // Close the screen once the offer becomes unavailable
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Exit happens on any Unavailable emission, including one collected again after a
                // restart.
                viewModel.uiState.collect { state ->
                    if (state is PricingState.Unavailable) {
                        navigateToNextOrClose()
                    }
                }
            }
        }
    }

    /** Opens the insurance offer's email entry step. */
    private fun showEmailEntry() {
        activity?.navigateTo(
            InsuranceOfferScreen(
                partner = screenKey.partner,
                contentId = "id_barkibu_email_entry",
                dogName = screenKey.dogName,
                breedId = screenKey.breedId,
                fragmentReturnTag = screenKey.tag,
                viewSource = OfferType.HEALTH_TRACKING,
                shouldReturnToPreviousScreenOnAbandon = true,
            ),
            transition = ScreenTransition.fadeTransition,
        )
    }

    private fun startQuote(url: String) {
        // Returns without launching if the launcher has not been created yet.
        val controller = quoteController ?: return
        controller.launchUrl(url) { outcome ->
            when (outcome) {
                // A loaded page is reported to the view model as the partner offer being opened.
                QuotePageLoadMonitor.Outcome.Loaded -> viewModel.onOpenPartnerOffer()
                QuotePageLoadMonitor.Outcome.Failed -> {
                    // On failure the activity is relaunched first, and then the offer is declined
                    // through onNoThanks.
                    controller.relaunchActivity()
                    viewModel.onNoThanks()
                }
                // A dismissal leaves the view model untouched.
                QuotePageLoadMonitor.Outcome.Dismissed -> { }
            }
        }
    }
}
