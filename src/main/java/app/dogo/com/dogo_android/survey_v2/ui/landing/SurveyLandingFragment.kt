/*
 * Shows a loading screen while the view model loads a survey graph, then either opens the graph's
 * first content screen or finishes the survey. While the view is at least STARTED, two collectors
 * run side by side: one reacts to load errors, the other to loaded graphs. Each loaded graph is
 * handed to a progress tracker before any navigation. The tracker comes from a scope fetched or
 * created under a fixed id, so any other code using that id reaches the same scope.
 */
package app.dogo.com.dogo_android.survey_v2.ui.landing

import melroRa.SurveyCoordinatorDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.LoadingScreen
import app.dogo.screen.GraphProgressTracker
import app.dogo.com.dogo_android.survey_v2.domain.SurveyDestinationDetailsV2
import app.dogo.com.dogo_android.survey_v2.util.nodegraph.SurveyGraph
import app.dogo.com.dogo_android.util.createScopeProvider
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyLandingFragment : Fragment() {
    private val navigator by SurveyCoordinatorDelegate()
    private val viewModel by viewModel<SurveyLandingViewmodel>()
    /**
     * The scope id is a fixed string, so repeated calls return the existing scope instead of
     * creating a new one.
     */
    private val scopeId by lazy { createScopeProvider().getOrCreateScope("SURVEY_SCOPE_ID") }
    private val graphRouter: GraphProgressTracker by scopeId.inject()
    private val screenKey: SurveyLandingScreen by FragmentArgumentDelegate()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again when it returns, so no navigation is attempted while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errors.collect { error ->
                        if (error is SurveyLandingViewmodel.MissingRuleSetException) {
                            navigator.onSurveyFinished(screenKey.session)
                        } else {
                            // Retry calls loadData again, which lets the collectors below receive
                            // a new graph; dismissing acts like a back press.
                            showErrorWithRetry(
                                error,
                                { viewModel.loadData() },
                                { activity?.onBackPressedDispatcher?.onBackPressed() },
                            )
                        }
                    }
                }
                launch {
                    viewModel.graph.collect { graph ->
                        graphRouter.setGraph(graph)
                        // Navigate straight to the first node of the loaded graph
                        when (val initialNode = graph.initialNode) {
                            is SurveyGraph.GraphNode.Content -> {
                                val fragmentReturnTag = screenKey.fragmentReturnTag
                                val contentId = initialNode.contentId
                                val contentStartNodeId = initialNode.nodeId
                                navigator.navigateTo(
                                    SurveyDestinationDetailsV2.ContentScreen(
                                        contentId,
                                        contentStartNodeId,
                                        0,
                                        fragmentReturnTag,
                                    ),
                                    screenKey.session,
                                )
                            }

                            // A graph whose first node is End has nothing to show, so the survey
                            // finishes at once.
                            SurveyGraph.GraphNode.End -> {
                                navigator.onSurveyFinished(screenKey.session)
                            }
                        }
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
            LoadingScreen()
        }

    companion object
}
