/*
 * Shows one content screen of a survey graph with Compose, sends the user's actions to
 * SurveyContentViewmodel and turns the view model's flows into dialogs, links and navigation to
 * the next graph node. The screen arguments in screenKey supply the view model's parameters, the
 * graph node id and the session whose answers build up across screens. onViewCreated starts the
 * flow collectors, which run while the view is started, and then looks up the current node. Button
 * presses go either to the view model or to navigateTo, which resolves the next node and hands it
 * to the navigator. navigateTo does nothing until that node lookup has succeeded.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.ComposeUtils
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.InsuranceQuoteSheetLauncher
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.QuotePageLoadMonitor
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.SurveyGenericView
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.NotificationPopUpHelper
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.popBackToTag
import app.dogo.com.dogo_android.util.extensionfunction.openLink
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showMessageDialog
import app.dogo.com.dogo_android.R
import compose.composeContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.dogo.screen.ButtonState
import app.dogo.screen.GraphProgressTracker
import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.NextNodeResolver
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraph
import melroRa.SurveyCoordinatorDelegate

class SurveyContentFragment : Fragment() {

    /**
     * Created in onViewCreated with the view's lifecycle owner, so it is null before then, and
     * both partner-page actions do nothing while it is null.
     */
    private var quoteViewModel: InsuranceQuoteSheetLauncher? = null
    /**
     * Assigned only when the graph lookup finds the node. navigateTo checks whether it is
     * initialized, so a missing node silently drops every later action while the fragment pops
     * back.
     */
    private lateinit var node: SurveyGraph.GraphNode.Content
    private val navigator by SurveyCoordinatorDelegate()

    /**
     * The parameters are built from the screen arguments when the view model is first created: the
     * content id, the session's accumulated answers and the name returned by getIdName.
     */
    private val viewModel: SurveyContentViewmodel by viewModel {
        parametersOf(
            SurveyContentViewmodel.PropertyBundle(
                contentId = screenKey.screenDetails.contentId,
                answers = screenKey.session.answers,
                dogName = screenKey.session.getIdName()
            )
        )
    }

    private val screenKey: SurveyContentScreen by ScreenKeyArgumentDelegate()
    private val lifecycleHelper = NotificationPopUpHelper()

    /**
     * Computed once, on first composition, so the progress shown does not change for the life of
     * the fragment. It falls back to 0 when there is no graph.
     */
    private val screenScale by lazy { getScreenScale() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is registered here, before any view exists, and is only attached to the
        // fragment at the end of onViewCreated.
        lifecycleHelper.registerLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        quoteViewModel = InsuranceQuoteSheetLauncher(requireActivity(), viewLifecycleOwner)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the view drops below STARTED and
            // starts it again when the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadErrors.collect {
                    handleError(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleScreenEvents()
            }
        }

        // Each permission outcome goes straight back to the view model, and observation is tied to
        // the view lifecycle rather than the fragment's.
        viewModel.permissionOutcomes.asLiveData().observe(
            viewLifecycleOwner,
            viewModel::handlePermissionOutcome
        )

        // A missing graph in the navigator scope and a node id that is absent from the graph both
        // lead to the else branch.
        val foundNode = getGraph()?.findNode(screenKey.screenDetails.nodeId)
        if (foundNode != null) {
            node = foundNode
        } else {
            AnalyticsTracker.trackError(
                IllegalStateException("Node not found in graph, returning to parent")
            )
            // Returns to the fragment tagged by the session's parent return tag. The error is
            // tracked first, so the failure is still recorded even if the pop does nothing.
            activity?.popBackToTag(screenKey.session.fragmentParentReturnTag)
        }
        lifecycleHelper.attachToFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeContent {
            ComposeUtils.DogoTheme {
                ScreenRoot()
            }
        }
    }

    @Composable
    private fun ScreenRoot() {
        val currentState by viewModel.state.collectAsState(null)
        val isLoading by viewModel.isLoading.collectAsState(false)
        // The Unit key makes the effect start once when the screen enters composition, so
        // onRefresh runs once when it leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                viewModel.onRefresh()
            }
        }
        val state = currentState
        // Nothing is drawn until the state flow emits a non-null value. After that, the loading
        // overlay wraps the content.
        if (state != null) {
            ComposeUtils.FullScreenLoadingOverlay(
                isLoading,
                content = { renderContent(state) }
            )
        }
    }

    @Composable
    private fun renderContent(state: SurveyContentViewmodel.SurveyContentData) {
        SurveyGenericView(
            screenData = state.screenData,
            progress = screenScale,
            onCustomAction = ::handleCustomAction,
            onNext = ::handleNextAction,
            onBack = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * Partner legal pages open through the quote launcher, and plain links go through the
     * activity.
     */
    private fun handleCustomAction(customAction: SurveyScreen.SurveyEffect) {
        when (customAction) {
            is SurveyScreen.SurveyEffect.OpenDialog -> activity?.showMessageDialog(resources.getString(customAction.resId))

            is SurveyScreen.SurveyEffect.OpenLink -> {
                activity?.openLink(customAction.url)
            }

            is SurveyScreen.SurveyEffect.OpenPartnerLegalPage -> {
                quoteViewModel?.launchUrlWithoutOutcome(customAction.url)
            }
        }
    }

    /**
     * A primary button is passed to the view model rather than navigated at once; in
     * handleScreenEvents, the DonePrimaryState and PartnerDataErrorResult events are what call
     * navigateTo. Disabled and Hidden states navigate directly.
     */
    private fun handleNextAction(nextAction: ButtonState) {
        when (nextAction) {
            is ButtonState.PrimaryButton -> viewModel.onActionSelected(nextAction)

            else -> navigateTo(nextAction)
        }
    }

    /**
     * Retry reloads the screen data, and the other choice acts like the system back button.
     */
    private fun handleError(error: Throwable) {
        showErrorWithRetry(
            error,
            { viewModel.loadData() },
            { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    // Each screen flow is collected in its own coroutine while the view is started
    private fun CoroutineScope.handleScreenEvents() {
        launch {
            viewModel.partnerState.collect { event ->
                when (event) {
                    is SurveyError.DonePrimaryState -> navigateTo(event.primaryData)

                    is SurveyError.PartnerDataErrorResult -> {
                        // navigateTo runs with the event's replacement action only after the user
                        // closes the generic error dialog.
                        activity?.showMessageDialog(getString(R.string.generic_error)) { navigateTo(event.newAction) }
                    }

                    is SurveyError.DisplayErrorResult -> {
                        activity?.showErrorDialog(event.error)
                    }

                    is SurveyError.OpenQuoteLinkResult -> handleQuoteAction(event)
                }
            }
        }
        launch {
            viewModel.partnerErrors.collect {
                activity?.showErrorMessage(it)
            }
        }
        launch {
            viewModel.breedState.collect { event ->
                when (event) {
                    is SurveyOutcome.NotificationDataOutcome -> viewModel.onPermissionData(event.data)

                    is SurveyOutcome.DoneOutcome -> viewModel.onActionCompleted(event.primaryData)
                }
            }
        }
        launch {
            viewModel.breedErrors.collect {
                activity?.showErrorMessage(it)
            }
        }
        launch {
            viewModel.screenDataState.collect { event ->
                when (event) {
                    is SurveyResult.NotificationDataResult -> viewModel.onPermissionData(event.data)

                    is SurveyResult.DuplicateNameWarningResult -> {
                        // A null name becomes empty, so the duplicate warning still shows, just
                        // without a name.
                        val name = event.primaryData.screenResults.getIdName().orEmpty()
                        activity?.showMessageDialog(getString(R.string.dog_already_added, name)) {
                            // Confirming the warning sends the same results to the view model
                            // again.
                            viewModel.submitLastAction(event.primaryData)
                        }
                    }

                    is SurveyResult.DoneResult -> viewModel.onActionDismissed(event.primaryData)
                }
            }
        }
        launch {
            viewModel.navigationErrors.collect {
                activity?.showErrorDialog(it)
            }
        }
        launch {
            // A permission flow that was aborted dismisses the survey.
            viewModel.dismissEvents.collect {
                navigator.onSurveyFinished(screenKey.session)
            }
        }
    }

    private fun navigateTo(nextAction: ButtonState) {
        // This guard stops navigation when onViewCreated could not find the node in the graph.
        if (!::node.isInitialized) return
        viewModel.onAction(nextAction)
        // Only a primary button adds its screen results to the session. Disabled and Hidden pass
        // the session on unchanged.
        val session = when (nextAction) {
            is ButtonState.PrimaryButton -> screenKey.session.mergeAnswers(nextAction.screenResults)

            ButtonState.Disabled, ButtonState.Hidden -> screenKey.session
        }
        // The next screen is resolved from the current node of the survey graph
        when (val nextNode = NextNodeResolver.resolveNextNode(node, session, nextAction)) {
            is SurveyGraph.GraphNode.Content -> {
                // The same tag and an index raised by one go to the next screen; for example, from
                // index 3 the next content screen gets index 4.
                val tag = screenKey.tag
                navigator.navigateTo(
                    SurveyDestinationDetailsV2.ContentScreen(
                        nextNode.contentId,
                        nextNode.nodeId,
                        screenKey.screenDetails.index + 1,
                        tag
                    ),
                    session
                )
            }

            // The survey's end generates the plan from the answers (the generation screen saves them, then finishes the survey).
            SurveyGraph.GraphNode.End -> navigator.navigateTo(SurveyDestinationDetailsV2.GenerateResultsScreen, session)
        }
    }

    private fun handleQuoteAction(action: SurveyError.OpenQuoteLinkResult) {
        // With no launcher yet, the quote event is dropped.
        val vm = quoteViewModel ?: return
        vm.launchUrl(action.link.quoteUrl) { outcome ->
            when (outcome) {
                QuotePageLoadMonitor.Outcome.Loaded -> {
                    viewModel.onPartnerCorrelated(action.partner, action.link.correlationId)
                }

                // On failure the activity is relaunched, and the partner is both selected and
                // correlated. A successful load only correlates it, and a dismissal does nothing.
                QuotePageLoadMonitor.Outcome.Failed -> {
                    vm.relaunchActivity()
                    viewModel.onPartnerSelected(action.partner)
                    viewModel.onPartnerCorrelated(action.partner, action.link.correlationId)
                }

                QuotePageLoadMonitor.Outcome.Dismissed -> Unit
            }
        }
    }

    private fun getGraph(): GraphProgressTracker? {
        // The tracker comes from the navigator's current scope, so this returns null when there is
        // no scope.
        return navigator.currentScope()?.get<GraphProgressTracker>()
    }

    /**
     * Without this name, the function's JVM signature would clash with the getter that Kotlin
     * generates for the screenScale property.
     */
    @JvmName("computeScreenScale")
    private fun getScreenScale(): Float {
        val graph = getGraph()
        // Progress depends on both the screen's position index and its node id, and a missing
        // graph or a null result yields 0f.
        val progress = graph?.getProgress(screenKey.screenDetails.index, screenKey.screenDetails.nodeId)
        return progress ?: 0f
    }

}
