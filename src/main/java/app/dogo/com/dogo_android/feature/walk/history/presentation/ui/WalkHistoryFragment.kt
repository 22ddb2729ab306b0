/*
 * Shows a dog's walk history as a Compose screen with pull-to-refresh. It forwards user actions to
 * WalkHistoryViewModel as WalkHistoryEvent values. The ViewModel's state flow picks the loading,
 * error or content branch. Its one-shot error and navigation flows are collected in onViewCreated
 * while the view is at least STARTED. Navigation events become navigator calls, and screen()
 * re-reads this fragment's own WalkHistoryScreen argument each time to supply the return tag and
 * source.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.walk.history.presentation.WalkHistoryViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components.WalkHistoryContent
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components.ErrorContent
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components.LoadingContent
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components.WalkHistoryTopBar
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.BaseComposeFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import walkhistory.WalkHistoryEvent
import walkhistory.WalkHistoryNavigation
import walkhistory.WalkHistoryState
import app.dogo.com.dogo_android.util.extensionfunction.showError

class WalkHistoryFragment : BaseComposeFragment() {
    private val viewModel: WalkHistoryViewModel by viewModel()
    private val fragmentNavigator = ScreenNavigatorDelegate()
    /**
     * Property delegation: each read of navigator calls getValue on fragmentNavigator.
     */
    private val navigator: FragmentNavigator by fragmentNavigator
    override val isTopBarVisible: Boolean = true

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Seeding with Loading makes the first frame show the loading UI and the refresh indicator
        // before the flow emits anything.
        val state by viewModel.state.collectAsState(initial = WalkHistoryState.Loading)
        val listState = rememberLazyListState()
        val pullToRefreshState = rememberPullToRefreshState()

        // The data reloads on every resume, not only the first. Returning from the entry details
        // screen opened below therefore refetches the list, so added or edited walks appear.
        LifecycleResumeEffect(Unit) {
            viewModel.loadData()
            // LifecycleResumeEffect requires its block to end with onPauseOrDispose. Nothing is
            // started on resume that needs undoing, so the block is empty.
            onPauseOrDispose { }
        }

        Scaffold(
            topBar = {
                WalkHistoryTopBar(
                    scrollState = listState,
                    onBackClick = { viewModel.onEvent(WalkHistoryEvent.Back) },
                    onAddClick = { viewModel.onEvent(WalkHistoryEvent.Add) }
                )
            },
            containerColor = DogoColors.backgroundColor(),
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.union(WindowInsets.safeDrawing),
            content = { paddingValues ->
                PullToRefreshBox(
                    isRefreshing = state is WalkHistoryState.Loading,
                    onRefresh = { viewModel.loadData() },
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxWidth()
                        .background(DogoColors.surfaceColor()),
                    state = pullToRefreshState
                ) {
                    // Copying the delegated state into a local val lets the Content branch
                    // smart-cast it. A delegated property cannot be smart-cast directly.
                    when (val currentState = state) {
                        WalkHistoryState.Loading -> {
                            // Every branch gets the same listState that WalkHistoryTopBar reads,
                            // so the top bar sees one scroll position whichever branch is shown.
                            LoadingContent(scrollState = listState)
                        }

                        WalkHistoryState.Error -> {
                            ErrorContent(scrollState = listState)
                        }

                        is WalkHistoryState.Content -> {
                            WalkHistoryContent(
                                scrollState = listState,
                                result = currentState,
                                onEvent = { event ->
                                    viewModel.onEvent(event)
                                }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * The super call comes first so the base fragment finishes its own view setup before the
     * collectors start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED. It
            // relaunches them when the view returns, so no navigation or error UI runs while the
            // fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends until the flow
                // completes. Collecting both sequentially in one coroutine would leave the second
                // one never collected.
                launch {
                    viewModel.errorEvents.collect { error ->
                        showError(error)
                    }
                }

                launch {
                    viewModel.navigationEvents.collect { navEvent ->
                        when (navEvent) {
                            WalkHistoryNavigation.GoBack -> {
                                navigator.goBack()
                            }

                            WalkHistoryNavigation.AddWalk -> {
                                // A new walk always uses the fixed source "walk_history", while
                                // OpenEntry passes on this screen's own source. Both pass this
                                // screen's tag as fragmentReturnTag.
                                navigator.navigateTo(
                                    screen = EventEntryDetailsScreen(
                                        fragmentReturnTag = screen().tag,
                                        entryType = EntryType.NewWalkEntry,
                                        source = "walk_history"
                                    )
                                )
                            }

                            is WalkHistoryNavigation.OpenEntry -> {
                                navigator.navigateTo(
                                    screen = EventEntryDetailsScreen(
                                        fragmentReturnTag = screen().tag,
                                        entryType = EntryType.ExistingEntry(
                                            typeId = navEvent.typeId,
                                            entryId = navEvent.entryId
                                        ),
                                        source = screen().source
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument is read on demand rather than cached, so a screen() call parses the Bundle
     * again.
     */
    private fun screen(): WalkHistoryScreen {
        val arguments = arguments
        val screen: AppScreen? = if (arguments != null) {
            // On API 33 and above, the typed getParcelable overload returns null for a wrong
            // class. Older versions use the deprecated untyped call plus a safe cast, which gives
            // the same null result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", WalkHistoryScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? WalkHistoryScreen
            }
        } else {
            null
        }
        // If arguments are absent, "SCREEN_KEY" is missing or holds another type, screen is null
        // here and !! throws NullPointerException. That happens at the moment a navigation event
        // is handled.
        return screen!! as WalkHistoryScreen
    }
}
