/*
 * Builds the course dashboard screen: a scaffold with a dog profile top bar, a pull-to-refresh
 * list of course items, a sticky course header, a gift button and an insight bottom sheet. Data
 * comes in from the view model's screenData and results LiveData and is filtered by a locally kept
 * course id. User actions go out through the CourseDashboardView callback and view model calls.
 * The top bar, sticky header and list share one lazy list state, so one scroll position drives all
 * three, and tapping the header can scroll the list back to the top.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoPullRefreshIndicator
import app.dogo.com.dogo_android.compose.pullrefresh.pullRefresh
import app.dogo.com.dogo_android.compose.pullrefresh.rememberPullRefreshState
import app.dogo.com.dogo_android.compose.toolbars.DogProfileBar
import app.dogo.com.dogo_android.compose.toolbars.TopBarVariant
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardView
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.courses.dashboard.buildDashboardItems
import app.dogo.com.dogo_android.courses.dashboard.shouldShowRefreshing
import app.dogo.com.dogo_android.feature.embark.insight.presentation.ui.EmbarkInsightBottomSheet
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components.GiftFab
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import embark.insight.EmbarkUnitInsight
import resource.Resource

@Composable
fun CourseDashboardComposable(
    viewModel: CourseDashboardViewModel,
    sharedViewModel: DailyTrainingViewModel,
    callback: CourseDashboardView,
) {
    // One layout spec instance is passed to both the sticky header and the list content, so they
    // measure against the same description.
    val layoutDescription = DashboardLayout()
    val topPadding = 24.dp
    val screenData by viewModel.screenData.observeAsState()
    val results by viewModel.results.observeAsState()
    // Any Loading result marks a refresh in progress, which keeps the pull indicator spinning
    // until results leave Loading.
    val isRefreshing = results is Resource.Loading
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = viewModel::forceRefreshCourses,
            refreshThreshold = 96.dp,
        )
    val courseItemsListState = rememberLazyListState()
    // One-shot scroll request; the header click sets it and the effect below clears it.
    var shouldScrollToTop by remember { mutableStateOf(false) }
    var selectedInsight by rememberSaveable { mutableStateOf<EmbarkUnitInsight?>(null) }
    // Holds the id of the last course the user opened, starting as an empty string, and survives
    // configuration changes. It is compared against course ids to filter items and pick the sticky
    // header.
    var viewVisible by rememberSaveable { mutableStateOf("") }

    // The remember key rebuilds this when screenData changes, while derivedStateOf re-runs it when
    // viewVisible changes; a null screenData yields an empty list.
    val filteredData =
        remember(screenData) {
            derivedStateOf {
                val items =
                    screenData?.let {
                        buildDashboardItems(it, viewVisible)
                    } ?: emptyList()
                items
            }
        }
    val showRefreshing =
        remember(screenData) {
            derivedStateOf {
                shouldShowRefreshing(screenData, viewVisible)
            }
        }
    // Not keyed, because derivedStateOf itself tracks both screenData and viewVisible. The result
    // is null until screenData arrives or when no course's id equals viewVisible.
    val currentHeaderData =
        remember {
            derivedStateOf<StickyCourseHeaderData?> {
                val state = screenData ?: return@derivedStateOf null
                state.courseItems?.find { it.course.courseId == viewVisible }
                    ?.let {
                        StickyCourseHeaderData(
                            it.course.name,
                            it.progressPercentage,
                            it.course.courseColorHex,
                            it.course.courseTextColorHex,
                            true,
                        )
                    }
            }
        }

    // Resetting the flag after scrolling matters. Without it, a second header tap would set the
    // same true value, the effect key would not change, and no scroll would run. The relaunch
    // caused by the reset to false does nothing.
    LaunchedEffect(shouldScrollToTop) {
        if (shouldScrollToTop) {
            courseItemsListState.animateScrollToItem(0)
            shouldScrollToTop = false
        }
    }

    val toolbarState by sharedViewModel.observeToolbarState().observeAsState()

    Scaffold(
        topBar = {
            DogProfileBar(
                modifier = Modifier.statusBarsPadding(),
                scrollState = courseItemsListState,
                data = toolbarState,
                callback = callback,
                dashboardType = TopBarVariant.TopBarVariant1,
            )
        },
        containerColor = AppColors.white,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
        content = { padding ->
            Box(
                modifier =
                    Modifier
                        .padding(padding)
                        .fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The header and list are only composed once screenData has a value; before that,
                // only the indicator and overlays can show.
                screenData?.let { state ->
                    CourseStickyHeader(
                        layoutSpec = layoutDescription,
                        scrollState = courseItemsListState,
                        data = currentHeaderData.value,
                        onClick = { shouldScrollToTop = true },
                        animationDelay = 1000,
                    )
                    CourseDashboardListContent(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .pullRefresh(pullRefreshState),
                        contentPadding = topPadding,
                        layout = layoutDescription,
                        dashboardState = state,
                        selectedCourseId = viewVisible,
                        items = filteredData.value,
                        isRefreshing = showRefreshing.value,
                        scrollState = courseItemsListState,
                        callback = callback,
                        onCourseClicked = { courseId ->
                            callback.openCourse(state.dogId, courseId)
                            viewVisible = courseId
                        },
                        onInsightClicked = { insight ->
                            viewModel.trackUnitTapped(insight.title)
                            selectedInsight = insight
                        },
                    )
                }
                // Drawn after the list inside the Box, so it sits above it, aligned with the top.
                // It spins on any Loading result, separately from the list's own refreshing flag.
                DogoPullRefreshIndicator(
                    refreshing = results is Resource.Loading,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                )
                // The gift button is shown only while luckyWheelFabKey is non-null, and that same
                // key is passed on as the offer price.
                AnimatedVisibility(
                    visible = screenData?.luckyWheelFabKey != null,
                    modifier =
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                ) {
                    GiftFab(
                        discountedOfferPrice = screenData?.luckyWheelFabKey,
                        onClick = {
                            callback.openLuckyDraw()
                        },
                    )
                }
                // The sheet shows while an insight is selected; dismissing it clears the
                // selection, which removes the sheet.
                selectedInsight?.let { insight ->
                    EmbarkInsightBottomSheet(
                        insight = insight,
                        onDismiss = { selectedInsight = null },
                    )
                }
            }
        },
    )
}
