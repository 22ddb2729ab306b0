/*
 * Renders the tracking dashboard in Compose and routes its card, toolbar, floating-button and
 * deep-link actions to other screens. LiveData from TrackingDashboardViewModel and the
 * activity-scoped DailyTrainingViewModel feeds a Scaffold with pull-to-refresh, and
 * TrackingDashboardContent reports clicks back through the listener methods and an action lambda.
 * Screens open by three routes: the activity's openScreen/openModalScreen extensions, a
 * RecordingHost cast of the activity, or the delegate-backed navigator. The
 * TrackingDashboardScreen under "SCREEN_KEY" gives the return tag for most opened screens and may
 * carry a destination that is opened once and then cleared. The list reloads on resume, on a dog
 * change and on pull, and timers run only between resume and pause.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.dogo.com.dogo_android.compose.ScrollTrackerState
import app.dogo.com.dogo_android.compose.toolbars.ToolbarContentHost
import app.dogo.com.dogo_android.compose.toolbars.ToolbarType
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewScreen
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DogoFabIcon
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui.RendatiaInsightListScreen
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.RecurringReminderListScreen
import app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.ReminderListScreen
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.ScheduleScreen
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightScreen
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.profile.dogselect.DogSelectScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.streak.CareStreak
import alrator.VelvaDexScreen
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.openSupport
import app.dogo.com.dogo_android.tools.ToolsScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.deeplink.TrackingTabDestination
import app.dogo.com.dogo_android.util.extensionfunction.openModalScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.openLogin
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import cards.TrackingCardListener
import base.ComposeFragment
import host.RecordingHost
import dashboard.components.TrackingDashboardContent
import listeners.TrackingNavigationListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.Resource

/**
 * The fragment passes itself as the listener to ToolbarContentHost and TrackingDashboardContent,
 * so the overrides below are the dashboard's click handlers.
 */
class TrackingDashboardFragment :
    ComposeFragment(),
    TrackingNavigationListener,
    TrackingCardListener,
    TrackingDashboardListener {

    /**
     * Activity-scoped through Koin, so it is shared with other fragments of the same activity; it
     * supplies the toolbar state and the current dog profile.
     */
    private val sharedViewModel by activityViewModel<DailyTrainingViewModel>()
    private val trackingViewModel by viewModel<TrackingDashboardViewModel>()

    /**
     * navigator is read through this delegate's getValue on each access, and every
     * navigator.navigate call goes through it.
     */
    private val navigatorDelegate = ScreenNavigatorDelegate()
    private val navigator by navigatorDelegate

    // Reads the screen stored in the fragment arguments under "SCREEN_KEY".
    private val screen: TrackingDashboardScreen
        get() {
            // Arguments may be null, which leaves appScreen null.
            val appScreen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above the typed overload is used; older releases use the
                    // deprecated untyped call with a safe cast, so a value of another type also
                    // yields null.
                    arguments.getParcelable("SCREEN_KEY", TrackingDashboardScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? TrackingDashboardScreen
                }
            }
            // A missing bundle, key or wrong type throws here, so every member that reads screen
            // needs the arguments set. The bundle is parsed again on each read, so reads after
            // storeScreenArgument see destination as null.
            return appScreen!! as TrackingDashboardScreen
        }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun ScreenContent() {
        // loadResults drives both the refresh indicator and the loading flag handed to the
        // content.
        val loadResults by trackingViewModel.loadResults.observeAsState()
        val searchTag by trackingViewModel.telnoVexText.observeAsState()
        val trackingState by trackingViewModel.latestItem.observeAsState()
        val pullRefreshState = rememberPullToRefreshState()
        // Created once per composition and never reassigned; it changes only through
        // updateFirstVisibleItem.
        val fakeScroll by remember { mutableStateOf(ScrollTrackerState()) }
        val lazyListState = rememberLazyListState()
        val toolbarState by sharedViewModel.toolbarState.observeAsState()

        // Requests a load each time the lifecycle resumes while composed. Nothing needs undoing on
        // pause, hence the empty block. onResume also calls loadList, so each resume requests it
        // twice.
        LifecycleResumeEffect(Unit) {
            trackingViewModel.loadList()
            onPauseOrDispose { }
        }

        // Keyed on lazyListState, so the collector restarts only if that object changes.
        // snapshotFlow drops equal consecutive values, so scrolling within one item sends no
        // update.
        LaunchedEffect(lazyListState) {
            snapshotFlow { lazyListState.firstVisibleItemIndex }
                .collect { firstVisible ->
                    fakeScroll.updateFirstVisibleItem(firstVisible)
                }
        }

        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Exposes test tags as resource ids so UI automation can find
                    // "screen_tracking_dashboard".
                    testTagsAsResourceId = true
                }
                .testTag("screen_tracking_dashboard"),
            topBar = {
                ToolbarContentHost(
                    Modifier.statusBarsPadding(),
                    lazyListState,
                    toolbarState,
                    this@TrackingDashboardFragment,
                    ToolbarType.Main
                )
            },
            floatingActionButton = {
                DogoFabIcon { openCategoryList() }
            },
            floatingActionButtonPosition = FabPosition.End,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
        ) { padding ->
            val isRefreshing =
                loadResults is Resource.Loading || trackingState == null
            // The indicator shows while loading or until the first latestItem arrives. On first
            // composition trackingState is null, so it spins even if loadResults is still null. A
            // pull asks for forceRemote = true, unlike the resume loads.
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = { trackingViewModel.loadList(forceRemote = true) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
                state = pullRefreshState
            ) {
                // The fragment is passed twice, once for each listener interface it implements.
                // The trailing lambda maps content actions: a reminder click opens that entry, and
                // Empty opens the reminder list.
                TrackingDashboardContent(
                    lazyListState,
                    trackingState,
                    searchTag,
                    this@TrackingDashboardFragment,
                    this@TrackingDashboardFragment,
                    loadResults is Resource.Loading
                ) { event ->
                    when (event) {
                        is TrackingDashboardAction.ReminderClicked -> openExistingEntry(event.reminderId, event.typeId)
                        TrackingDashboardAction.Empty -> openReminderList()
                    }
                }
            }
        }
    }

    /**
     * Runs on each view creation but does nothing without a destination. Navigating and then
     * clearing keeps a recreated view from opening the same deep link again.
     */
    private fun handlePendingDestination() {
        screen.destination?.let { destination ->
            navigateToDestination(destination)
            storeScreenArgument()
        }
    }

    // Clears the handled destination so it is not opened again.
    private fun storeScreenArgument() {
        // copy keeps every other field, including tag, and writes into the existing arguments
        // bundle. With no bundle nothing is stored.
        arguments?.putParcelable("SCREEN_KEY", screen.copy(destination = null))
    }

    /**
     * Every deep-link branch passes source "deeplink". The two new-entry cases go through the
     * navigator, and the rest go through the activity.
     */
    private fun navigateToDestination(destination: TrackingTabDestination) {
        when (destination) {
            TrackingTabDestination.AddRendatiaEvent -> {
                openEntryDetails(
                    source = "deeplink",
                    entryType = EntryType.NewRendatiaEntry()
                )
            }

            // Passes CategoryNavigationType.Default explicitly, while the floating button's
            // openCategoryList leaves it out.
            TrackingTabDestination.AddCalendarEvent -> {
                activity?.openScreen(
                    CategoryListScreen(
                        fragmentReturnTag = screen.tag,
                        navigationType = CategoryNavigationType.Default,
                        source = "deeplink"
                    )
                )
            }

            TrackingTabDestination.AddMelnoVio -> {
                activity?.openScreen(
                    MelnoVioScreen.createFromSource(
                        source = "deeplink",
                        fragmentReturnTag = screen.tag
                    )
                )
            }

            TrackingTabDestination.AddWeightEvent -> {
                openEntryDetails(
                    source = "deeplink",
                    entryType = EntryType.NewWeightEntry
                )
            }

            TrackingTabDestination.Calendar -> {
                activity?.openScreen(
                    ScheduleScreen(
                        fragmentReturnTag = screen.tag,
                        source = "deeplink"
                    )
                )
            }
        }
    }

    /**
     * Opens the weight screen with source "tracking_tab".
     */
    override fun dismiss() {
        activity?.openScreen(WeightScreen("tracking_tab"))
    }

    override fun onArticlesClicked() {
        activity?.openScreen(ArticleListScreen.forTag(null))
    }

    /**
     * Goes through openScreenSafely so a failure while building or opening the screen is reported,
     * not thrown.
     */
    override fun onDailyTrainingClicked() {
        openScreenSafely()
    }

    /**
     * Only a RecordingHost activity can launch the tools screen; with any other activity the click
     * does nothing.
     */
    override fun onToolsClicked() {
        (activity as? RecordingHost)?.launchAction(ToolsScreen("tracking_tab"))
    }

    override fun onRecurringRemindersClicked() {
        activity?.openScreen(RecurringReminderListScreen(screen.tag))
    }

    override fun onScheduleClicked() {
        activity?.openScreen(
            ScheduleScreen(
                fragmentReturnTag = screen.tag,
                source = "tracking_tab",
            ),
        )
    }

    override fun onRendatiaInsightsClicked() {
        // Comparing with true treats a missing item or card as false, so without insights the
        // click does nothing.
        if (trackingViewModel.latestItem.value?.rendatiaTrackerCardItem?.hasRendatiaInsights == true) {
            navigator.navigate(RendatiaInsightListScreen(screen.tag))
        }
    }

    override fun onSwitchDogClicked() {
        activity?.openModalScreen(
            DogSelectScreen(originEntry = "tracking_tab"),
        )
    }

    override fun onHelplineClicked() {
        // With a null flag nothing happens, including openNavigationBar. Otherwise the bar call
        // runs first, then true opens the helpline unlock screen and false opens support.
        trackingViewModel.getLatestFlag()?.let { it ->
            trackingViewModel.openNavigationBar()
            if (it) {
                activity?.openScreen(UnlockHelplineScreen("tracking_tab", screen.tag))
            } else {
                showSubscriptionPrompt()
            }
        }
    }

    override fun onLoginClicked() {
        // openDefault runs before the login screen opens.
        trackingViewModel.openDefault()
        activity?.openLogin("tracking_tab")
    }

    override fun onCareStreakClicked(careStreak: CareStreak) {
        activity?.openScreen(VelvaDexScreen(careStreak))
    }

    /**
     * The Scaffold's topBar draws the toolbar through ToolbarContentHost.
     */
    override fun showsToolbar(): Boolean = false

    /**
     * Records the action, then opens the same schedule screen as a direct schedule click.
     */
    override fun onScheduleActionClicked(action: String) {
        trackingViewModel.trackAction(action)
        onScheduleClicked()
    }

    override fun onAddRendatiaEventClicked(trackingType: RendatiaTrackerCardItem.Type) {
        // Tagged "rendatia_tracker" so the entry screen can tell this path from the deep link.
        openEntryDetails(
            source = "rendatia_tracker",
            entryType = EntryType.NewRendatiaEntry()
        )
    }

    override fun onRendatiaRemindersClicked(item: RendatiaTrackerCardItem) {
        // With no reminders the user goes straight to creating one; otherwise the existing list
        // opens.
        if (item.reminders.isEmpty()) {
            activity?.openScreen(
                MelnoVioScreen.createFromSource(
                    source = "tracking_tab",
                    fragmentReturnTag = screen.tag
                )
            )
        } else {
            activity?.openScreen(
                MelnoVioListScreen(screenSource = "tracking_tab")
            )
        }
    }

    /**
     * Needs a RecordingHost activity; the profile id and the fixed 11103 value are handed to
     * openDogEditor.
     */
    override fun onDogProfileClicked(profile: DogProfile) {
        (activity as? RecordingHost)?.openDogEditor(profile.id, 11103)
    }

    /**
     * Opens a new weight entry tagged "add_weight".
     */
    override fun refresh() {
        openEntryDetails(
            source = "add_weight",
            entryType = EntryType.NewWeightEntry
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RecordingHost)?.onScreenCreated()
        // Fires on each profile result but reloads only when a profile exists and differs from the
        // dog the list was loaded for.
        sharedViewModel.dogProfileResult.observe(viewLifecycleOwner) {
            val profile = sharedViewModel.currentDogProfile
            if (profile != null && trackingViewModel.isDifferentDog(profile.id)) {
                trackingViewModel.loadList()
            }
        }
        // View-lifecycle observers are removed with the view, so recreation does not stack
        // duplicate handlers.
        trackingViewModel.onError.observe(viewLifecycleOwner) { e: Throwable ->
            activity?.showError(e)
        }

        // Runs after the observers are registered, so a destination opened here leaves them in
        // place.
        handlePendingDestination()
    }

    override fun onResume() {
        super.onResume()
        // The profile refresh that follows may emit a new dog and trigger a second reload through
        // the observer.
        trackingViewModel.loadList()
        sharedViewModel.refreshDogProfile()
        // Paired with stopTimers in onPause, so the timers run only while the fragment is resumed.
        trackingViewModel.startTimers()
    }

    override fun onPause() {
        super.onPause()
        trackingViewModel.stopTimers()
    }

    private fun showSubscriptionPrompt() {
        // Opens support with the Default preferred screen and a null argument, only while attached
        // to an activity.
        activity?.let {
            it.openSupport(
                "tracking_tab",
                SupportLauncher.PreferredScreen.Default(null),
            )
        }
    }

    private fun openScreenSafely() {
        // The try also covers the screen getter, so missing arguments are recorded and shown as a
        // message, not a crash.
        try {
            val trainingScreen = DailyWorkoutOverviewScreen(screen.tag)
            activity?.openScreen(trainingScreen)
        } catch (e: Exception) {
            AnalyticsTracker.recordException(e)
            activity?.showErrorMessage(e)
        }
    }

    /**
     * Opens an existing entry with source "reminders_card"; the content lambda calls this for
     * reminder clicks.
     */
    fun openExistingEntry(eventId: String, typeId: String) {
        navigator.navigate(
            EventEntryDetailsScreen(
                screen.tag,
                entryType = EntryType.ExistingEntry(
                    typeId = typeId,
                    entryId = eventId,
                    true
                ),
                source = "reminders_card"
            )
        )
    }

    /**
     * Called by the floating button; with an activity that is not a RecordingHost nothing opens.
     */
    fun openCategoryList() {
        (activity as? RecordingHost)?.launchAction(
            CategoryListScreen(
                fragmentReturnTag = screen.tag,
                source = "floating_cta"
            )
        )
    }

    /**
     * Shared path for the deep-link, tracker-card and weight entries, so each opens through the
     * navigator with the dashboard's return tag.
     */
    fun openEntryDetails(source: String, entryType: EntryType) {
        navigator.navigate(
            EventEntryDetailsScreen(
                screen.tag,
                entryType = entryType,
                source = source
            )
        )
    }

    /**
     * Used when the content reports the Empty action.
     */
    fun openReminderList() {
        activity?.openScreen(ReminderListScreen(screen.tag))
    }
}
