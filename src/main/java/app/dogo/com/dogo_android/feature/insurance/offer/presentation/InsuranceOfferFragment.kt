/*
 * Shows an insurance offer as a survey-style Compose screen and turns the user's taps into quote
 * requests, an email entry screen, or onward navigation. The view model supplies the screen data,
 * a loading flag and several event flows, which onViewCreated collects while the view is at least
 * STARTED. A partner quote request goes to the view model, which answers with an OpenQuotePage
 * effect. The fragment opens that URL through the quote sheet launcher, and the page's load
 * outcome is fed back to the view model. The screen key's shouldReturnToPreviousScreenOnAbandon
 * flag decides whether leaving or finishing pops back to the previous screen or moves along the
 * screen chain.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.FullScreenLoadingOverlay
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.InsuranceQuoteSheetLauncher
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.QuotePageLoadMonitor
import app.dogo.screen.ButtonState
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyScreen
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.SurveyGenericView
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.showMessageDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.returnToFragment
import app.dogo.com.dogo_android.util.extensionfunction.openLink
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ScreenTransition
import app.onboarding.survey.GenericSurveyScreenData
import base.BaseComposeFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for displaying and managing insurance offers.
 * Handles quote requests, user interactions, and navigation flow.
 */
class InsuranceOfferFragment : BaseComposeFragment() {

    override val isFullScreen: Boolean = true
    /**
     * Carries the content id, dog and breed data, partner, return tag, view source and chaining
     * fields that the methods below read.
     */
    private val screenKey: InsuranceOfferScreen by ScreenKeyArgumentDelegate()
    private val navigator: FragmentNavigator by NavigatorDelegate()
    /**
     * Stays null until onViewCreated, so openUrl and partner legal-page links do nothing before
     * the view exists; it is rebuilt for each new view.
     */
    private var quoteViewModel: InsuranceQuoteSheetLauncher? = null
    /**
     * The view model is built from the screen key's content id, dog name and breed id, so the key
     * must be readable on first access.
     */
    private val viewModel: InsuranceOfferViewModel by viewModel {
        parametersOf(
            InsuranceOfferViewModel.PropertyBundle(
                contentId = screenKey.contentId,
                dogName = screenKey.dogName,
                breedId = screenKey.breedId
            )
        )
    }

    /**
     * Proceeds to the next screen in the navigation flow.
     */
    private fun proceedToNext() {
        // A chained next screen means the navigator advances; without one the activity goes back
        // to the fragment tagged by fragmentReturnTag, ending the flow.
        if (screenKey.nextScreen != null) {
            navigator.navigateNext()
        } else {
            activity?.returnToFragment(screenKey.fragmentReturnTag)
        }
    }

    /**
     * Dismisses the offer and handles navigation back.
     */
    private fun dismissOffer() {
        if (screenKey.shouldReturnToPreviousScreenOnAbandon) {
            // The "insurance_offer_declined" result is set before popping, so a listener on the
            // parent fragment manager can tell a decline from the "insurance_offer_quote_sent"
            // result posted after a finished quote.
            parentFragmentManager.setFragmentResult("insurance_offer_declined", Bundle.EMPTY)
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            proceedToNext()
        }
    }

    /**
     * Opens the email entry screen.
     */
    private fun openEmailEntry() {
        // Builds a fresh screen key for the email entry content with the same partner, dog, breed,
        // return tag and view source; does nothing when the fragment has no activity.
        activity?.let { originActivity ->
            val emailEntryScreen = InsuranceOfferScreen(
                partner = screenKey.partner,
                contentId = "id_barkibu_email_entry",
                dogName = screenKey.dogName,
                breedId = screenKey.breedId,
                fragmentReturnTag = screenKey.fragmentReturnTag,
                viewSource = screenKey.viewSource,
            ).apply {
                // Copying the chain fields lets the email entry screen continue to the same next
                // screen as this one.
                nextScreen = screenKey.nextScreen
                lastChainableScreen = screenKey.lastChainableScreen
            }
            originActivity.navigateTo(
                emailEntryScreen,
                ScreenTransition.standard()
            )
        }

    }

    /**
     * Handles back navigation.
     */
    private fun handleBackPressed() {
        // Unlike dismissOffer, this posts no fragment result before popping.
        if (screenKey.shouldReturnToPreviousScreenOnAbandon) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            proceedToNext()
        }
    }

    /**
     * Handles CTA actions from the survey screen.
     */
    private fun onCtaTapped(action: ButtonState) {
        when (action) {
            is ButtonState.PrimaryButton -> handleSurveyAction(action)
            // A hidden or disabled button reaching onNext is treated as leaving the offer.
            ButtonState.Hidden, ButtonState.Disabled -> dismissOffer()
        }
    }

    /**
     * Routes a PrimaryButton action based on its specialAction type.
     */
    private fun handleSurveyAction(action: ButtonState.PrimaryButton) {
        // A PartnerQuote goes to requestQuote and a PartnerWebQuote to requestWebQuote. Both pass
        // the screen's answers and the view source.
        when (val special = action.specialAction) {
            is GenericSurveyScreenData.QuoteRequest.PartnerQuote -> viewModel.requestQuote(
                partner = special.partner,
                answers = action.screenResults,
                viewSource = screenKey.viewSource,
            )
            is GenericSurveyScreenData.QuoteRequest.PartnerWebQuote -> viewModel.requestWebQuote(
                partner = special.partner,
                answers = action.screenResults,
                viewSource = screenKey.viewSource,
            )
            // A primary button with no special action carries no quote request, so the email entry
            // screen is opened instead.
            null -> openEmailEntry()
        }
    }

    /**
     * Opens the quote URL and reacts to its load outcome.
     */
    private fun openUrl(url: String) {
        // Returns silently if the launcher has not been created yet.
        val launcher = quoteViewModel ?: return
        launcher.launchUrl(url) { outcome ->
            onQuoteOutcome(launcher, outcome)
        }
    }

    private fun onQuoteOutcome(
        launcher: InsuranceQuoteSheetLauncher,
        outcome: QuotePageLoadMonitor.Outcome,
    ) {
        // Loaded reports the opened page to the view model. Dismissed needs no reaction.
        when (outcome) {
            QuotePageLoadMonitor.Outcome.Loaded -> viewModel.openQuotePage()
            QuotePageLoadMonitor.Outcome.Failed -> {
                // On failure the launcher relaunches the activity, and the view model is asked for
                // the email screen, which the effects collector turns into openEmailEntry.
                launcher.relaunchActivity()
                viewModel.emitEmailScreen()
            }
            QuotePageLoadMonitor.Outcome.Dismissed -> {
            }
        }
    }

    /**
     * Renders the main content of the fragment with Compose UI elements.
     */
    @Composable
    override fun ScreenContent() {

        // Null until the first emission, and nothing is drawn until the data arrives.
        val data = viewModel.dataFlow.collectAsState(null).value

        val isLoading = viewModel.isLoading.collectAsState(false).value

        // Render the survey view with interactive elements and handle state/loading overlay
        if (data != null) {
            // The loading overlay covers the survey while isLoading is true, starting from false.
            FullScreenLoadingOverlay(
                visible = isLoading
            ) {
                // Dialogs use the string resource, plain links open through openLink, and partner
                // legal pages open through the launcher with no outcome tracking. Back taps go
                // through the activity's back dispatcher.
                SurveyGenericView(
                    screenData = data,
                    progress = null,
                    onCustomAction = { action->
                        when (action) {
                            is SurveyScreen.SurveyEffect.OpenDialog -> activity?.showMessageDialog(resources.getString(action.resId))
                            is SurveyScreen.SurveyEffect.OpenLink -> activity?.openLink(action.url)
                            is SurveyScreen.SurveyEffect.OpenPartnerLegalPage -> quoteViewModel?.launchUrlWithoutOutcome(action.url)
                        }
                    },
                    onNext = { action ->
                        onCtaTapped(action)
                    },
                    onBack = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    },
                )
            }
        }
    }

    /**
     * Handles view created events and sets up data observation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launcher is tied to the hosting activity and this view's lifecycle owner.
        quoteViewModel = InsuranceQuoteSheetLauncher(requireActivity(), viewLifecycleOwner)

        // Observe data errors
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is STARTED and restarts when the view
            // returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dataErrors.collect {
                    // A data load error offers a retry that reloads the data, or a cancel that
                    // behaves like back navigation.
                    showErrorWithRetry(it, {
                        viewModel.loadData()
                    }, {
                        handleBackPressed()
                    })
                }
            }
        }

        // Observe quote completion
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.quoteFlow.collect {
                    // When a quote completes with the return flag set, the fragment posts
                    // "insurance_offer_quote_sent" and pops. Otherwise it advances the chain.
                    if (screenKey.shouldReturnToPreviousScreenOnAbandon) {
                        parentFragmentManager.setFragmentResult("insurance_offer_quote_sent", Bundle.EMPTY)
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    } else {
                        proceedToNext()
                    }
                }
            }
        }

        // Observe view effect events
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // These effects come from the view model, partly as a result of onQuoteOutcome.
                viewModel.effects.collect { event ->
                    when (event) {
                        is InsuranceOfferViewModel.ViewEffect.OpenQuotePage -> openUrl(event.url)
                        InsuranceOfferViewModel.ViewEffect.ShowEmailScreen -> openEmailEntry()
                        is InsuranceOfferViewModel.ViewEffect.ShowRejection -> activity?.showErrorDialog(event.error)
                    }
                }
            }
        }

        // Observe web quote errors
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.webQuoteErrors.collect {
                    // A failed web quote can retry the pending web quote. Cancel does nothing, so
                    // the user stays on the offer.
                    showErrorWithRetry(
                        throwable = it,
                        onRetry = { viewModel.submitPendingWebQuote() },
                        onCancel = { },
                    )
                }
            }
        }

        // Observe quote-specific errors
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.quoteErrors.collect {
                    // A failed partner quote can retry the pending quote. Cancel leaves the offer
                    // the same way as back navigation.
                    showErrorWithRetry(
                        throwable = it,
                        onRetry = { viewModel.submitPendingQuote() },
                        onCancel = { handleBackPressed() },
                    )
                }
            }
        }
    }
}
