/*
 * Shows a calendar schedule in Compose with two views, a timeline overview and a list, switched by
 * a bottom tab bar, plus a filter row, a filter bottom sheet, pull-to-refresh and a button that
 * opens the category list. UI state flows from the view model's uiState into the composables, and
 * user actions go back through viewModel.onEvent. Navigation requests come back on the view
 * model's filterActions flow, and onViewCreated routes them to the navigate and open methods
 * below. The fragment's arguments must hold a ScheduleScreen under "SCREEN_KEY", because every
 * navigation method reads its tag.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DogoFabIcon
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarScheduleTopBar
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ScheduleViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.BottomSheetListPicker
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.CalendarFilterContent
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.CalendarMenuTab
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.ScheduleListContent
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.ScheduleViewContent
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.rendatia.calendar.logselect.DogLogSelectScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import binding.ViewMode
import calendarui.CalendarNavigation
import calendarui.CalendarUiEvent
import calendarui.CalendarUiState
import calendarui.FilterNavigation
import filters.FilterOption
import theme.dimensions
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ScheduleFragment : BaseFragment() {
    override val usesTopBar: Boolean = true

    /**
     * Resolved lazily through Koin, so one view model instance backs both the composable state and
     * the flow collectors in onViewCreated.
     */
    private val viewModel by viewModel<ScheduleViewModel>()
    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

    /**
     * Reads the arguments again on every access instead of caching them, and the trailing !!
     * throws if the arguments are missing or the parcelable is not a ScheduleScreen.
     */
    private val screen: ScheduleScreen
        get() = arguments?.let {
            // API 33 and later use the type-safe getParcelable overload; older versions use the
            // deprecated untyped call with a safe cast, so a wrong type also ends up null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", ScheduleScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? ScheduleScreen
            }
        }!!

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun ScreenContent() {
        // Starts as Empty until the first load, so the pull-to-refresh indicator shows from the
        // first frame.
        val state by viewModel.uiState.collectAsState()
        // Seeded once from the view model so that a recreated composable restores the last tab;
        // the effect keyed on selectedTab writes every change back.
        var selectedTab by remember { mutableStateOf(viewModel.selectedTab) }
        // Starts as null, and only a ShowFilterSelection value opens the filter sheet at the end
        // of this function.
        val filterState by viewModel.navigationEvents.collectAsState(null)
        // An empty list whenever the state is not loaded, so the filter row never sees null.
        val filters by remember {
            derivedStateOf {
                (state as? CalendarUiState.CalendarLoaded)?.sharedFilterState?.selectedFilters ?: emptyList()
            }
        }
        // Used as the key for LifecycleResumeEffect, so the effect restarts whenever the lifecycle
        // state changes.
        val lifecycleState by lifecycle.currentStateFlow.collectAsState()

        // Captured once, as an hour from 0 to 23, so the initial scroll does not move as the clock
        // advances.
        val initialScrollHour = remember {
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        }
        val density = LocalDensity.current
        // The scroll math treats one hour as 60dp; at density 2.0 that is 120px per hour.
        val hourHeightPx = remember(density) {
            with(density) { 60.dp.toPx() }
        }
        // For example, at 09:00 with 120px per hour the initial offset is (9 - 2) * 120 = 840px,
        // and at 01:00 the value -1 is raised to 0, so the view starts at the top.
        val scrollOffsetHours = 2
        // The overview starts a couple of hours before the current hour.
        val initialScrollOffset = remember {
            ((initialScrollHour - scrollOffsetHours).coerceAtLeast(0) *
                    hourHeightPx).toInt()
        }

        val pullToRefreshState = rememberPullToRefreshState()
        // The initial value is used only when the state is first created; later offsets come from
        // scrollTo.
        val scrollState = rememberScrollState(initialScrollOffset)
        val listState = rememberLazyListState()

        // The last event of the newest day. It is null while not loaded or when that day has no
        // events, and then no scroll happens.
        val newestEvent by remember {
            derivedStateOf {
                val loaded = state as? CalendarUiState.CalendarLoaded
                val selectedDay = loaded?.calendarViewState?.newestCalendarItem
                selectedDay?.events?.lastOrNull()
            }
        }

        // Hands the top bar the scroll state of whichever tab is visible, so the bar reacts to the
        // content the user is actually scrolling.
        val screenListState by remember {
            derivedStateOf<ScrollableState> {
                when (selectedTab) {
                    ViewMode.OVERVIEW -> scrollState
                    ViewMode.LIST -> listState
                }
            }
        }

        // The block runs on resume and again when the key changes; the check limits loading to the
        // resumed state, and pausing needs no cleanup.
        LifecycleResumeEffect(lifecycleState) {
            if (lifecycleState == Lifecycle.State.RESUMED) {
                viewModel.loadData()
            }
            onPauseOrDispose {}
        }

        // Scrolls the overview so that the newest event of the selected day is visible.
        LaunchedEffect(newestEvent) {
            newestEvent?.let {
                // A time of day in milliseconds; toHours truncates, so 14:30 (52,200,000 ms)
                // becomes 14, then 12 after the two-hour lead, giving 12 * 120 = 1440px at 120px
                // per hour.
                val eventTime = it.startTimeOfDayMs
                val startTime = TimeUnit.MILLISECONDS.toHours(eventTime) - scrollOffsetHours
                val eventHeight = hourHeightPx * startTime.coerceAtLeast(0L)
                scrollState.scrollTo(eventHeight.toInt())
            }
        }

        // Keeps the view model's copy in step with the tab chosen in the bottom bar.
        LaunchedEffect(selectedTab) {
            viewModel.selectedTab = selectedTab
        }

        // testTagsAsResourceId exposes the test tags below as resource ids, so UI Automator tests
        // can find screen_schedule.
        Scaffold(modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("screen_schedule"),
            topBar = {
                val title = stringResource(R.string.schedule_title)
                CalendarScheduleTopBar(
                    title = title,
                    scrollState = screenListState,
                    onBackClicked = { viewModel.onEvent(CalendarUiEvent.Back) },
                    paddingContent = {
                        CalendarFilterContent(
                            selectedFilters = filters,
                            onEvent = { event -> viewModel.onEvent(event) },
                        )
                    },
                )
            },
            bottomBar = {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = CardDefaults.cardColors(containerColor = DogoColors.cardBackground),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = MaterialTheme.dimensions.cardElevation
                    ),
                ) {
                    // Both tabs take weight 1f and split the bar evenly; navigationBarsPadding
                    // keeps them above the system navigation bar.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Tapping a tab only changes selectedTab; the content switch, the top
                        // bar's scroll state and the write-back to the view model all follow from
                        // that change.
                        CalendarMenuTab(
                            modifier = Modifier.weight(1f),
                            item = ViewMode.OVERVIEW,
                            selectedItem = selectedTab,
                            onClick = { selectedTab = it },
                        )
                        CalendarMenuTab(
                            modifier = Modifier.weight(1f),
                            item = ViewMode.LIST,
                            selectedItem = selectedTab,
                            onClick = { selectedTab = it },
                        )
                    }
                }
            },
            floatingActionButton = {
                DogoFabIcon(onClick = {
                    openCategoryList()
                })
            },
            content = { rvPadding ->
                PullToRefreshBox(
                    isRefreshing = state == CalendarUiState.Empty,
                    onRefresh = {
                        viewModel.loadData(forceRefresh = true)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(rvPadding),
                    state = pullToRefreshState,
                    content = {
                        when (val loadingState = state) {
                            is CalendarUiState.CalendarLoaded -> {
                                // Each view keeps its own scroll state, the same one
                                // screenListState gives the top bar, so switching tabs keeps each
                                // position.
                                when (selectedTab) {
                                    ViewMode.OVERVIEW -> {
                                        ScheduleViewContent(
                                            screenListState = scrollState,
                                            items = loadingState.calendarViewState.calendarItems,
                                            newestItem = loadingState.calendarViewState.newestCalendarItem,
                                            onEvent = { event ->
                                                viewModel.onEvent(event)
                                            },
                                        )
                                    }

                                    ViewMode.LIST -> {
                                        ScheduleListContent(
                                            events = loadingState.listViewState.events,
                                            screenListState = listState,
                                            onEvent = { event -> viewModel.onEvent(event) }
                                        )
                                    }
                                }
                            }

                            // Neither state draws content; the refresh indicator above is on only
                            // for Empty, so Loading shows an empty box with no spinner.
                            CalendarUiState.Loading, CalendarUiState.Empty -> {}
                        }
                    },
                )
            },
        )

        // The value is cast again because Kotlin cannot smart-cast a delegated property.
        if (filterState is FilterNavigation.ShowFilterSelection) {
            val filterVisibleState =
                filterState as FilterNavigation.ShowFilterSelection

            // Filter groups are flattened into one list and each filter is keyed by its id;
            // closing the sheet is the only path that sends the chosen result back as
            // FiltersApplied.
            BottomSheetListPicker(
                allItems = filterVisibleState.availableFilters.flatMap { it.filters }.map { FilterOption(it.id, it) },
                selectedItems = filterVisibleState.selectedFilters,
                onDismiss = { result ->
                    viewModel.onEvent(
                        CalendarUiEvent.FiltersApplied(
                            result
                        )
                    )
                }
            )
        }
    }

    /**
     * Called when the view model emits Leave, for example after the top bar's back button sends
     * CalendarUiEvent.Back.
     */
    fun navigateBack() {
        navigator.goBack()
    }

    /**
     * Opens an existing entry by its type and id, and passes this screen's tag as the return
     * target so the details screen can come back here.
     */
    fun openEventDetails(eventId: String, typeId: String) {
        navigator.navigate(
            EventEntryDetailsScreen(
                entryType = EntryType.ExistingEntry(
                    typeId = typeId,
                    entryId = eventId,
                ),
                source = "calendar",
                fragmentParentReturnTag = this@ScheduleFragment.screen.tag,
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on return, so errors and navigation are not handled while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines let the error and navigation flows be collected at the
                // same time; a single collect would suspend and block the other.
                launch {
                    viewModel.errors.collect { error ->
                        showError(error)
                    }
                }
                launch {
                    // Despite its name, this flow carries navigation requests, and each case maps
                    // to one of the methods of this fragment.
                    viewModel.filterActions.collect { event ->
                        when (event) {
                            CalendarNavigation.Leave -> navigateBack()
                            is CalendarNavigation.GoToEntryDetails -> {
                                // The ids are passed in the reverse order of the event's fields,
                                // because openEventDetails takes the entry id first.
                                val typeId = event.typeId
                                val eventId = event.entryId
                                openEventDetails(eventId, typeId)
                            }

                            is CalendarNavigation.GoToTagSelection -> openLogSelect(event.selectedTags)
                            // The tag selection closed without a choice; the schedule stays.
                            CalendarNavigation.Return -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the floating action button; the category list also receives this screen's tag as
     * its return target.
     */
    fun openCategoryList() {
        navigator.navigate(
            CategoryListScreen(
                fragmentReturnTag = this@ScheduleFragment.screen.tag,
                source = "calendar"
            )
        )
    }

    /**
     * Opened through the activity instead of the fragment navigator; if the fragment is detached
     * and activity is null, nothing happens.
     */
    fun openLogSelect(tags: List<ScheduleItems.ScheduleEvent>) {
        activity?.openScreen(
            DogLogSelectScreen(
                tags,
                this@ScheduleFragment.screen.trackingType,
                this@ScheduleFragment.screen.tag
            )
        )
    }
}
