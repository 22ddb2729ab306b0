/*
 * Shows the walk dashboard as a Compose screen inside a fragment. The view model's uiStateFlow
 * drives the top bar, the floating action and the pull-to-refresh content. Other view-model flows
 * are collected in onViewCreated and turned into navigation, error display and snackbars.
 * Lifecycle callbacks reload data on resume, stop walk tracking on pause, cancel the entry job on
 * stop and tell an ActiveWalkHost activity whether the dashboard is shown. The screen description
 * in the arguments is read on every access, and onCreate must handle its entry flag before
 * rewriting it.
 */
package app.dogo.com.dogo_android.feature.walk.dashboard.presentation.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.components.snackbar.dismissSnackbar
import app.dogo.com.dogo_android.components.snackbar.showSnackbar
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiOfferScreen
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkScreen
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardStyle
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.InactiveWalkButton
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkCard
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkDogSelectionListener
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.GaldaZaViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.WalkHistoryScreen
import app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.WalksScreen
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.FragmentNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.PermissionRequester
import base.ECBaseFragment
import paywall.PaywallVariant
import host.ActiveWalkHost
import kotlinx.coroutines.launch
import app.leaderboard.state.LeagueNavigationEvent
import app.leaderboard.state.LeagueUiState
import league.LeagueState
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import resources.ResourceIds
import theme.spacing
import galdaza.GaldaZaContent
import galdaza.WalkTopBar
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.WalkLeaderboardHeader
import leaderboard.locked.ui.LockedLeaderboardHeader

/**
 * Holds no screen state of its own apart from the arguments bundle. Everything shown comes from
 * the view model, and every navigation carries this screen's tag from currentScreen.
 */
class GaldaZaFragment : ECBaseFragment() {

    /**
     * Re-reads the bundle on every access, so it returns the copy written by saveScreenArguments.
     * API 33 and later use the typed getParcelable, and older versions cast the untyped result.
     * The !! throws if the arguments are missing or hold no GaldaZaScreen under the key.
     */
    private val currentScreen: GaldaZaScreen
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("SCREEN_KEY", GaldaZaScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("SCREEN_KEY") as? GaldaZaScreen
            }!!

    /**
     * Writes a copy with isUserInitiatedEntry = false back into the arguments. The fragment keeps
     * its arguments when it is recreated, so a restored instance reads false.
     */
    private fun saveScreenArguments() {
        // The copy keeps every other field of the current screen, so only the entry flag changes.
        // With null arguments the safe call skips the write.
        arguments?.putParcelable(
            "SCREEN_KEY",
            currentScreen.copy(isUserInitiatedEntry = false)
        )
    }

    private fun openWalkHistory() {
        // The walk history screen gets this screen's tag, the same tag that is passed to the
        // walks, active walk and offer screens.
        navigator.navigateTo(WalkHistoryScreen(currentScreen.tag))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Every new value recomposes the scaffold and re-keys the LaunchedEffect below.
        val state by viewModel.uiStateFlow.collectAsState()
        val listState = rememberLazyListState()
        val context = LocalContext.current
        val pullToRefreshState = rememberPullToRefreshState()
        // The Unit key keeps one effect for the whole composition, so loadData runs on each resume
        // with forceRemote = false. The pause block is empty because onPause stops tracking
        // itself.
        LifecycleResumeEffect(Unit) {
            viewModel.loadData(forceRemote = false)
            onPauseOrDispose { }
        }

        // Re-runs for every new state value. It keeps the host in sync with whether the league
        // screen takes over, and starts the walk card's tracking again for each new Result value.
        LaunchedEffect(state) {
            // The state can change without a resume, so the host is updated here as well as in
            // onResume.
            showOnLaunch()
            if (state is LeagueUiState.Result) {
                viewModel.startWalkLocationTracking(context)
            }
        }

        Scaffold(
            modifier =
            Modifier
                .fillMaxSize()
                .semantics { isTraversalGroup = true }
                .testTag("screen_walk_dashboard"),
            topBar = {
                if (viewModel.isWalkStartAllowed()) {
                    // The first lambda opens the walks list and the second opens the walk history.
                    // The trailing lambda is the content placed under the bar.
                    WalkTopBar(
                        listState,
                        { navigator.navigateTo(WalksScreen(currentScreen.tag)) },
                        { openWalkHistory() },
                    ) {
                        // The league header and cup row sit under the icons; other states draw nothing.
                        when (val uiData = (state as? LeagueUiState.Result)?.uiData) {
                            is LeagueUiState.Result.LeagueCardUiData.OngoingCard -> WalkLeaderboardHeader(uiData.data.leagues)
                            is LeagueUiState.Result.LeagueCardUiData.LockedCard -> uiData.data?.let { LockedLeaderboardHeader(it.leagues) }
                            else -> {}
                        }
                    }
                }
            },
            floatingActionButton = {
                when (val current = state) {
                    // No floating action is shown before data is loaded or while the state is
                    // empty.
                    LeagueUiState.InitialState, LeagueUiState.EmptyState -> {}
                    is LeagueUiState.Result -> when {
                        // Priority is the active walk's card, then the start button chosen by
                        // league state.
                        current.walkCardViewData != null -> {
                            // The card replaces the start button whenever walkCardViewData is
                            // present, whatever the league state.
                            WalkCard(
                                current.walkCardViewData,
                                WalkCardStyle.Dark,
                                object : WalkDogSelectionListener {
                                    override fun startWalkForDogs(ids: List<String>) {
                                        // pauseWalk runs before startActiveWalkFlow, which gets
                                        // the same dog ids.
                                        viewModel.pauseWalk()
                                        viewModel.startActiveWalkFlow(ids)
                                    }

                                    override fun endWalkForDogs(ids: List<String>) {
                                        // The ids are passed on unchanged to startWalk.
                                        viewModel.startWalk(ids)
                                    }
                                },
                                Modifier.padding(MaterialTheme.spacing.screenPadding),
                            )
                        }
                        else -> when (current.currentLeagueState) {
                            // A start button is shown only for Empty and Ongoing leagues.
                            // Congratulations and Summary show no floating action.
                            LeagueState.Empty, is LeagueState.Ongoing -> InactiveWalkButton(
                                {
                                    // The walk starts only through the permission request. A
                                    // denial shows the location-required message instead.
                                    locationPermissionRequester.ensurePermissions(
                                        granted = {
                                            viewModel.startActiveWalkFlow()
                                        },
                                        denied = {
                                            showList(it)
                                        },
                                        isFirstTime = viewModel.hasUnseenOnboarding(),
                                    )
                                }
                            )
                            is LeagueState.Congratulations, is LeagueState.Summary -> {}
                        }
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            containerColor = AppColors.background,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
            content = {
                PullToRefreshBox(
                    isRefreshing = state is LeagueUiState.EmptyState,
                    onRefresh = { viewModel.refreshData() },
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(if (!viewModel.isWalkStartAllowed()) PaddingValues() else it),
                    state = pullToRefreshState,
                ) {
                    // InitialState and EmptyState draw no content. During EmptyState only the
                    // refresh indicator is visible, because isRefreshing is true for that state.
                    when (val current = state) {
                        // Both states leave the box empty, so the content is not replaced by a
                        // placeholder.
                        LeagueUiState.EmptyState, LeagueUiState.InitialState -> {}
                        is LeagueUiState.Result -> GaldaZaContent(listState, current) { event ->
                            viewModel.onEvent(event)
                        }
                    }
                }
            },
        )
    }

    /**
     * Reports to the base fragment that this screen takes part in swipe refresh. The Compose box
     * above handles the pull gesture itself.
     */
    override fun supportsSwipeRefresh() = true

    /**
     * Does nothing unless the hosting activity implements ActiveWalkHost. It is called on resume
     * and after every state change, so the host may get repeated shown/hidden calls. The walk
     * dashboard counts as shown while no league screen takes it over.
     */
    fun showOnLaunch() {
        // This is the same check that decides whether the top bar is drawn and whether the
        // scaffold padding is applied, so the host and the layout agree.
        val isActiveWalk = viewModel.isWalkStartAllowed()
        // The activity is checked on each call, so a detached fragment or a different host gets no
        // callback.
        if (activity is ActiveWalkHost) {
            if (isActiveWalk) {
                (activity as ActiveWalkHost).onActiveWalkShown()
            } else {
                (activity as ActiveWalkHost).onActiveWalkHidden()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before saveScreenArguments, which overwrites isUserInitiatedEntry. The entry
        // is therefore handled only once per screen, not on every recreation.
        if (currentScreen.isUserInitiatedEntry) {
            // Runs before the view exists, so any events it triggers reach the collectors only
            // once onViewCreated has launched them.
            viewModel.onUserInitiatedEntry()
        }
        saveScreenArguments()
    }

    /**
     * Pairs with startWalkLocationTracking in the LaunchedEffect. Tracking resumes only when a
     * Result state arrives after the next resume.
     */
    override fun onPause() {
        super.onPause()
        // Walk tracking stops on pause, and loadData runs again on the next resume.
        viewModel.stopWalkLocationTracking()
    }

    override fun onResume() {
        super.onResume()
        // When the fragment resumes with an unchanged state, the LaunchedEffect does not run
        // again. This call still resends shown or hidden to the host.
        showOnLaunch()
    }

    /**
     * This comes after onPause, so tracking has already stopped when the entry job is cancelled.
     */
    override fun onStop() {
        super.onStop()
        // The entry job is cancelled on stop. The resume effect reloads the state when the screen
        // is visible again.
        viewModel.cancelEntryJob()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scope belongs to the view lifecycle, so the collectors end with the view and not
        // with the fragment instance.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every collector below starts when the view reaches STARTED and is cancelled when it
            // drops below it. A recreated view starts a fresh set, so there are never duplicate
            // collectors.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each throwable is passed straight to the shared error display, with no
                    // filtering here.
                    viewModel.errorsFlow.collect { throwable ->
                        showError(throwable)
                    }
                }

                launch {
                    // Each emitted id list opens the active walk screen. NavigateToActiveWalk
                    // below does the same with the ids it carries.
                    viewModel.dogIdsFlow.collect { dogIds ->
                        navigator.navigateTo(ActiveWalkScreen(fragmentParentReturnTag = currentScreen.tag, dogIds = dogIds))
                    }
                }

                launch {
                    viewModel.navigationFlow.collect { state ->
                        when (state) {
                            is LeagueNavigationEvent.NavigateToActiveWalk -> {
                                navigator.navigateTo(ActiveWalkScreen(fragmentParentReturnTag = currentScreen.tag, dogIds = state.dogIds))
                            }

                            LeagueNavigationEvent.NavigateUp -> {
                                // Leaves this screen through the navigator's back stack.
                                navigator.goBack()
                            }
                        }
                    }
                }

                launch {
                    viewModel.entryEvents.collect {
                        // Every entry event opens the offer screen with the walk-tab source, the
                        // WalkTab paywall variant and the normal subscription flow.
                        navigator.navigateTo(FiOfferScreen(currentScreen.tag, "walk_tab", PaywallVariant.WalkTab, SubscriptionFlow.Normal))
                    }
                }

                launch {
                    viewModel.snackbarState.collect { state ->
                        when (state) {
                            SnackbarCommand.Show -> {
                                // The snackbar is reported as shown even when no activity is
                                // attached to show it.
                                activity?.let { activity ->
                                    showSnackbar(activity, ResourceIds.walkSnackbarText)
                                }
                                // The view model is notified after every Show command, so a
                                // repeated Show is handled again each time it is emitted.
                                viewModel.hideWalkingSpeedSnackbar()
                            }
                            SnackbarCommand.Dismiss -> {
                                // With no activity attached the dismiss is dropped, and nothing is
                                // reported back to the view model.
                                activity?.let { activity ->
                                    dismissSnackbar(activity)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the location-permission message is shown, and only while an activity is attached.
     * Otherwise the denial has no visible effect.
     */
    private fun showList(ids: List<String>) {
        activity?.let { activity ->
            activity.showMessage(R.string.location_permission_required)
        }
    }

    /**
     * Koin resolves the view model lazily on first use, scoped to this fragment. It therefore
     * survives configuration changes along with the rewritten arguments.
     */
    private val viewModel: GaldaZaViewModel by viewModel()

    /**
     * Created as a field initializer, so the requester exists from construction, before onCreate
     * and before any button can call ensurePermissions.
     */
    private val locationPermissionRequester = PermissionRequester(this)

    private val navigator: FragmentNavigator by FragmentNavigatorDelegate()
}
