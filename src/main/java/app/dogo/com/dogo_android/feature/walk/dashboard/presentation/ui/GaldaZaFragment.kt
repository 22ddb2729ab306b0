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
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiBenefitScreen
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkScreen
import app.dogo.com.dogo_android.feature.walk.common.domain.CoachMarkVisibility
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardStyle
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.StartWalkButton
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkSuggestionCard
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkSuggestionCardListener
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.GaldaZaViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.WalkHistoryScreen
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.data.LeagueScreenType
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingLeagueHeader
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingLeagueHeaderState
import app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.WalksScreen
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.FragmentNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.LocationPermissionRequester
import base.ECBaseFragment
import fioffer.FiOfferSource
import host.ActiveWalkHost
import kotlinx.coroutines.launch
import leagueresult.LeagueResultHeader
import leagueresult.LeagueResultHeaderState
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import theme.spacing
import galdaza.StartWalkAction
import galdaza.GaldaZaEvent
import galdaza.GaldaZaUiState
import walkdashboardui.GaldaZaContent
import walkdashboardui.GaldaZaTopBar

class GaldaZaFragment : ECBaseFragment() {

    /**
     * Re-read from the arguments on every access. The `!!` throws if "SCREEN_KEY" is missing or
     * holds another type. API 33+ uses the typed overload; older versions fall back to the
     * deprecated call plus a safe cast.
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
     * Writes a copy with isFirstLaunch = false back into the arguments. The fragment keeps its
     * arguments when it is recreated, so a restored instance reads false.
     */
    private fun saveScreenArguments() {
        arguments?.putParcelable(
            "SCREEN_KEY",
            currentScreen.copy(isFirstLaunch = false)
        )
    }

    private fun openWalkHistory() {
        navigator.navigateTo(WalkHistoryScreen(currentScreen.tag))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewState.collectAsState(GaldaZaUiState.Loading)
        val listState = rememberLazyListState()
        val context = LocalContext.current
        val pullToRefreshState = rememberPullToRefreshState()
        // League header content of the loaded state, shown in the top bar
        val leaderboardContent by remember {
            derivedStateOf {
                val current = state
                if (current is GaldaZaUiState.Loaded) {
                    when (val header = current.leagueHeader) {
                        is GaldaZaUiState.Loaded.LeagueHeader.Ongoing -> header.content
                        is GaldaZaUiState.Loaded.LeagueHeader.Result -> header.content
                        else -> null
                    }
                } else {
                    null
                }
            }
        }
        // Runs on every resume, not just the first composition, so the initial state is reloaded
        // each time the screen comes back.
        LifecycleResumeEffect(Unit) {
            viewModel.loadInitialState()
            onPauseOrDispose { }
        }

        // Re-runs for every new state value. It keeps the host in sync with the active-walk flag,
        // and requests plan progress again for each new Loaded value.
        LaunchedEffect(state) {
            showOnLaunch()
            if (state is GaldaZaUiState.Loaded) {
                viewModel.loadPlanProgress(context)
            }
        }

        Scaffold(
            modifier =
            Modifier
                .fillMaxSize()
                .semantics { isTraversalGroup = true }
                .testTag("screen_walk_dashboard"),
            topBar = {
                if (viewModel.isActiveWalk()) {
                    GaldaZaTopBar(
                        listState,
                        { navigator.navigateTo(WalksScreen(currentScreen.tag)) },
                        { openWalkHistory() },
                        {
                            // Any other content type, or null, leaves the top bar's league slot
                            // empty.
                            when (val content = leaderboardContent) {
                                is OngoingLeagueHeaderState -> OngoingLeagueHeader(content.league)
                                is LeagueResultHeaderState -> LeagueResultHeader(content.result)
                                null -> {}
                                else -> {}
                            }
                        },
                    )
                }
            },
            floatingActionButton = {
                when (val current = state) {
                    // No floating action while the dashboard has no loaded data.
                    GaldaZaUiState.Idle, GaldaZaUiState.Loading -> {}
                    is GaldaZaUiState.Loaded -> when {
                        // Priority is hideFloatingAction, then a walk suggestion, then the start
                        // button chosen by league type.
                        current.hideFloatingAction -> {}
                        current.walkSuggestion != null -> {
                            WalkSuggestionCard(
                                current.walkSuggestion,
                                WalkCardStyle.Dark,
                                object : WalkSuggestionCardListener {
                                    override fun onStartWalk(dogIds: List<String>) {
                                        // The suggestion click is reported before the walk is
                                        // started.
                                        viewModel.onWalkSuggestionStartClicked()
                                        viewModel.startWalk(dogIds)
                                    }

                                    override fun onSecondaryAction(dogIds: List<String>) {
                                        viewModel.onWalkSuggestionSecondaryAction(dogIds)
                                    }
                                },
                                Modifier.padding(MaterialTheme.spacing.screenPadding),
                            )
                        }
                        else -> when (current.leagueScreenType) {
                            // A start button is shown only for Locked and Ongoing leagues.
                            // Congratulations and Summary show no floating action.
                            LeagueScreenType.Locked, is LeagueScreenType.Ongoing -> StartWalkButton(
                                {
                                    // The start event is sent only through the permission request.
                                    // A denial shows the location-required message instead.
                                    locationPermissionRequester.requestLocationPermission(
                                        requestPermission = {
                                            viewModel.onEvent(GaldaZaEvent.StartWalkClicked)
                                        },
                                        onPermissionDenied = {
                                            showList(it)
                                        },
                                        isPremium = viewModel.isPremiumManager,
                                    )
                                }
                            )
                            is LeagueScreenType.Congratulations, is LeagueScreenType.Summary -> {}
                        }
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            containerColor = AppColors.background,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
            content = {
                PullToRefreshBox(
                    isRefreshing = state is GaldaZaUiState.Loading,
                    onRefresh = { viewModel.onEvent(GaldaZaEvent.Refresh) },
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(if (!viewModel.isActiveWalk()) PaddingValues() else it),
                    state = pullToRefreshState,
                ) {
                    when (val current = state) {
                        GaldaZaUiState.Loading, GaldaZaUiState.Idle -> {}
                        is GaldaZaUiState.Loaded -> GaldaZaContent(listState, current) { event ->
                            viewModel.onEvent(event)
                        }
                    }
                }
            },
        )
    }

    override fun supportsSwipeRefresh() = true

    /**
     * Does nothing unless the hosting activity implements ActiveWalkHost. It is called on resume
     * and after every state change, so the host may get repeated shown/hidden calls.
     */
    fun showOnLaunch() {
        val isActiveWalk = viewModel.isActiveWalk()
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
        // Must run before saveScreenArguments, which overwrites isFirstLaunch. Tracking is
        // therefore set up only once per screen, not on every recreation.
        if (currentScreen.isFirstLaunch) {
            viewModel.initUserTracking()
        }
        saveScreenArguments()
    }

    override fun onPause() {
        super.onPause()
        // Timers stop on pause, and loadInitialState runs again on the next resume.
        viewModel.stopTimers()
    }

    override fun onResume() {
        super.onResume()
        showOnLaunch()
    }

    override fun onStop() {
        super.onStop()
        // The listener is disconnected on stop. The resume effect reloads the state when the
        // screen is visible again.
        viewModel.disconnectListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // All collectors below are cancelled when the view drops below STARTED and relaunched
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorEvents.collect { throwable ->
                        onError(throwable)
                    }
                }

                launch {
                    viewModel.activeWalkStartEvents.collect { response ->
                        navigator.navigateTo(ActiveWalkScreen(parentScreenId = currentScreen.tag, fromWalkId = currentScreen.tag, walksData = response))
                    }
                }

                launch {
                    viewModel.startWalkActions.collect { state ->
                        when (state) {
                            is StartWalkAction.RequestLocationPermission -> {
                                // Same permission gate as the start button. On grant, startWalk()
                                // is called with no dog IDs.
                                locationPermissionRequester.requestLocationPermission(
                                    requestPermission = {
                                        viewModel.startWalk()
                                    },
                                    onPermissionDenied = {
                                        showList(it)
                                    },
                                    isPremium = viewModel.isPremiumManager,
                                )
                            }

                            StartWalkAction.OpenWalks -> {
                                navigator.navigateTo(WalksScreen(currentScreen.tag))
                            }
                        }
                    }
                }

                launch {
                    viewModel.fiBenefitEvents.collect {
                        navigator.navigateTo(FiBenefitScreen(currentScreen.tag, "walk_tab", FiOfferSource.WalkTab, SubscriptionFlow.Normal))
                    }
                }

                launch {
                    viewModel.startCoachMarkEvents.collect { state ->
                        when (state) {
                            CoachMarkVisibility.Show -> {
                                // The coach mark is reported as consumed even when no activity is
                                // attached to show it.
                                activity?.let { activity ->
                                    showSnackbar(activity, R.string.start_walk_coach_mark)
                                }
                                viewModel.setStartCoachMarkConsumed()
                            }
                            CoachMarkVisibility.Dismiss -> {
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

    private fun showList(ids: List<String>) {
        // Only a fixed message is shown. Nothing is shown if the fragment is detached.
        activity?.let { activity ->
            activity.showMessage(R.string.location_permission_required)
        }
    }

    private val viewModel: GaldaZaViewModel by viewModel()

    private val locationPermissionRequester = LocationPermissionRequester(this)

    private val navigator: FragmentNavigator by FragmentNavigatorDelegate()
}
