/*
 * Renders a course list screen from view model live data, with a top bar, an optional continue
 * button and a pull-to-refresh scroll area. ListContent picks one of two layouts from the sealed
 * list state: a sectioned list for CourseListData, or a recommended layout for
 * RecommendedListData, which may show its recommended courses as a timeline. Both layouts pass
 * through ListSection, and every card event reaches a CourseCardActions callback through three
 * lambdas built in ListContent. The top bar, the scroll area and the button section share one
 * ScrollState, so the bar colour and the button shadow follow the scroll position.
 */
package courses.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoLoadingIndicator
import app.dogo.com.dogo_android.compose.DogoPullRefreshIndicator
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.pullrefresh.pullRefresh
import app.dogo.com.dogo_android.compose.pullrefresh.rememberPullRefreshState
import app.dogo.com.dogo_android.compose.toolbars.DefaultDogoTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.compose.withTitleFont
import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.courses.compose.CourseCardActions
import app.dogo.com.dogo_android.courses.compose.TimelineCourseCardData
import app.dogo.com.dogo_android.courses.compose.TimelineCourseItem
import app.dogo.com.dogo_android.courses.compose.TimelineEndItem
import app.dogo.com.dogo_android.courses.compose.TimelineGradientCap
import app.dogo.com.dogo_android.courses.compose.CourseCard
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.resources.ColorRes
import resource.Resource
import app.dogo.resources.DrawableRes
import app.dogo.resources.PluralIds
import app.dogo.resources.StringIds
import app.ui.sizes.dimensions

/**
 * Entry point that turns three view model streams into UI. screenData drives the bars and content,
 * updateResultsLiveData drives only the centre loading spinner, and loadResults drives only the
 * pull-to-refresh spinner. Nothing but the scaffold background is drawn until screenData is first
 * non-null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CoursesListScreen(
    viewModel: CoursesListViewModel,
    callback: CoursesListCallbacks,
) {
    val screenData by viewModel.screenData.observeAsState()
    val listData by viewModel.updateResultsLiveData.observeAsState()
    val scrollState = rememberScrollState()
    // Kept as a State and read through value, so the refresh flag is recomputed on each
    // recomposition while loadResults changes.
    val loadResults = viewModel.loadResults.observeAsState()
    val isRefreshing = loadResults.value is Resource.Loading
    // Remembered per view model, so the pull-refresh state gets the same function reference across
    // recompositions instead of a new one each time.
    val onRefresh = remember(viewModel) { viewModel::forceRefreshCourses }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    Scaffold(
        modifier = Modifier
            .semantics {
                // Exposes the test tags below as resource ids, so UI automation outside Compose
                // can find the screen by its tag. This is why the experimental opt-in is on the
                // function.
                testTagsAsResourceId = true
            }
            .testTag("screen_courses_list"),
        topBar = {
            screenData?.let {
                TopBar(it, scrollState, callback::onListDismissed)
            }
        },
        bottomBar = {
            screenData?.let {
                // The button section is built only when the screen data asks for it. With no
                // bottom bar, the bottom padding passed to the list is just what the scaffold
                // reports without one.
                if (it.isCtaVisible) {
                    ContinueButtonSection(
                        scrollState = scrollState,
                        buttonOptions = it.buttonOptions,
                        onClick = { callback.onListDismissed() }
                    )
                }
            }
        },
        containerColor = colorResource(ColorRes.white)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
        ) {
            // Only the top padding is applied to the Box. The bottom padding goes to the list as
            // footerHeight, so content can scroll under the continue button and still end above
            // it.
            AnimatedVisibility(
                visible = screenData != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Null-checked again inside the animated block, because during the fade-out
                // screenData is already null while this block is still composed.
                screenData?.let {
                    // pullRefresh comes before verticalScroll in the chain, so the pull state
                    // receives the scroll overscroll at the top edge and turns it into a refresh
                    // gesture.
                    ListContent(
                        modifier = Modifier
                            .pullRefresh(pullRefreshState)
                            .verticalScroll(scrollState),
                        listData = it.listData,
                        callback = callback,
                        footerHeight = paddingValues.calculateBottomPadding(),
                    )
                }
            }
            // Shown only while the update results are Resource.Loading. It is placed after the
            // content in the Box, so it draws on top of the list at 85% opacity.
            DogoLoadingIndicator(
                Modifier
                    .size(100.dp)
                    .alpha(0.85f)
                    .align(Alignment.Center),
                listData is Resource.Loading
            )
            // Added last, so it draws above both the list and the loading indicator at the top
            // centre.
            DogoPullRefreshIndicator(
                isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Draws an optional category title and then one card per course. When onCourseClick is null, cards
 * get a null click handler rather than an empty one.
 */
@Composable
private fun ListSection(
    modifier: Modifier = Modifier,
    section: CoursesListScreenData.ListSection,
    onCourseClick: ((Course) -> Unit)? = null,
    onCourseToggle: (String, Boolean) -> Unit,
    onShowAll: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        section.category?.let { category ->
            CategoryHeader(
                category = category,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The bookmark handler flips isBookmarked on the course object itself and then reports
            // the new value with its id. The animation-finished handler later reads that same
            // field, so it sees the state after the toggle.
            section.courseList.forEach { course ->
                CourseCard(
                    courseCardData = course,
                    onClick = onCourseClick?.let { { onCourseClick(course) } },
                    onBookmarkClick = {
                        course.isBookmarked = !course.isBookmarked
                        onCourseToggle(course.id, course.isBookmarked)
                    },
                    onAnimationFinished = { onShowAll(course.isBookmarked) },
                )
            }
        }
    }
}

/**
 * Layout for RecommendedListData. A top block holds the header and recommended courses, as a
 * timeline or a plain section depending on isTimelineEnabled, and a lower block holds the other
 * courses. Cards here get no click handler, so the colour change used in RegularContent never
 * fires from this layout.
 */
@Composable
private fun OnboardingContent(
    listData: CoursesListScreenData.CourseListState.RecommendedListData,
    onCourseToggle: (String, Boolean) -> Unit,
    onShowAll: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .background(
                    if (listData.isTimelineEnabled) {
                        // The timeline background is a brush. The plain case wraps white in
                        // SolidColor, so both branches give background the same Brush type.
                        AppColors.Timeline.backgroundBrush
                    } else {
                        SolidColor(AppColors.white)
                    }
                )
                .padding(
                    start = MaterialTheme.dimensions.screenHorizontalPadding,
                    top = MaterialTheme.dimensions.sectionSpacing,
                    end = MaterialTheme.dimensions.screenHorizontalPadding,
                )
        ) {
            MainHeader(listData = listData)
            if (listData.isTimelineEnabled) {
                TimelineCoursesList(
                    courses = listData.recommendedSection.courseList,
                    courseCounts = listData.recommendedCourseDurations,
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll
                )
            } else {
                ListSection(
                    section = listData.recommendedSection,
                    onCourseClick = null,
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll,
                )
            }
        }
        // In timeline mode the other-courses block is pulled up by gradientHeight so it sits over
        // the end of the timeline area. A faded band and a top-rounded white panel make the join.
        if (listData.isTimelineEnabled) {
            val overlap = MaterialTheme.dimensions.gradientHeight
            Box(
                modifier = Modifier.layout { measurable, constraints ->
                    // Shift the section up so it overlaps the gradient above it
                    val placeable = measurable.measure(constraints)
                    val overlapPx = overlap.roundToPx()
                    val height = (placeable.height - overlapPx).coerceAtLeast(0)
                    layout(placeable.width, height) {
                        placeable.place(0, -overlapPx)
                    }
                }
            ) {
                // Transparent-to-gradientEnd band, also shifted up by gradientOffset, that fades
                // the timeline background into the panel below.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.dimensions.gradientHeight)
                        .offset(y = -MaterialTheme.dimensions.gradientOffset)
                        .background(
                            Brush.verticalGradient(
                                0f to Color.Transparent,
                                1f to AppColors.Timeline.gradientEnd
                            )
                        )
                )
                // Only the top corners are rounded. The top padding equals the corner radius, so
                // the header starts below the curve.
                Column(
                    modifier = Modifier
                        .clip(TopRoundedShape(MaterialTheme.dimensions.cornerRadius))
                        .background(AppColors.white)
                        .padding(
                            start = MaterialTheme.dimensions.screenHorizontalPadding,
                            top = MaterialTheme.dimensions.cornerRadius,
                            end = MaterialTheme.dimensions.screenHorizontalPadding,
                        ),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.sectionSpacing)
                ) {
                    OtherCoursesHeader(isTimeline = true)
                    ListSection(
                        section = listData.otherSection,
                        onCourseClick = null,
                        onCourseToggle = onCourseToggle,
                        onShowAll = onShowAll,
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.screenHorizontalPadding)
            ) {
                OtherCoursesHeader()
                ListSection(
                    section = listData.otherSection,
                    onCourseClick = null,
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll,
                )
            }
        }
    }
}

/**
 * Centred title and subtitle above the other-courses section. The timeline layout passes
 * isTimeline = true to get a different title string; the subtitle string is the same in both
 * cases.
 */
@Composable
private fun OtherCoursesHeader(
    modifier: Modifier = Modifier,
    isTimeline: Boolean = false,
) {
    val title = if (isTimeline) {
        stringResource(StringIds.otherCoursesTimelineTitle)
    } else {
        stringResource(StringIds.other)
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(ColorRes.primary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.withTitleFont(),
        )
        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
        Text(
            text = stringResource(StringIds.courseListSubtitle),
            color = colorResource(ColorRes.primary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Layout for CourseListData: a header, then every section in order, 32dp apart. Unlike the
 * recommended layout, cards are clickable, and a click sends the course id and its background
 * colour hex to the colour callback.
 */
@Composable
private fun RegularContent(
    listData: CoursesListScreenData.CourseListState.CourseListData,
    onCourseColorChange: (String, String) -> Unit,
    onCourseToggle: (String, Boolean) -> Unit,
    onShowAll: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MainHeader(listData = listData)

        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            listData.sections.forEach { section ->
                ListSection(
                    section = section,
                    onCourseClick = { onCourseColorChange(it.id, it.details.backgroundColorHex) },
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll,
                )
            }
        }
    }
}

/**
 * Wraps each course in TimelineCourseCardData with first/last flags and an optional duration,
 * between a top gradient cap and an end item.
 */
@Composable
private fun TimelineCoursesList(
    courses: List<Course>,
    courseCounts: Map<String, Int?>,
    onCourseToggle: (String, Boolean) -> Unit,
    onShowAll: (Boolean) -> Unit,
) {
    // Rebuilt only when the list or the counts map changes identity or equality, not on every
    // recomposition.
    val models = remember(
        key1 = courses,
        key2 = courseCounts,
    ) {
        // With one course, index 0 is both first and last, so both flags are true. An empty list
        // gives no items, but the cap and the end item are still drawn. durationDays is null when
        // the course id is missing from the map or maps to null.
        courses.mapIndexed { index, course ->
            TimelineCourseCardData(
                courseCardData = course,
                isFirstItem = index == 0,
                isLastItem = index == courses.size - 1,
                durationDays = courseCounts[course.id],
            )
        }
    }

    Column {
        TimelineGradientCap(
            endItem = true,
        )

        models.forEach { dataItem ->
            TimelineCourseItem(
                modifier = Modifier,
                timelineCourseData = dataItem,
                onBookmark = onCourseToggle,
                onAnimationFinished = onShowAll,
            )
        }

        TimelineEndItem()
    }
}

/**
 * Full-width, start-aligned section title whose text getTitle picks from the duration category.
 */
@Composable
private fun CategoryHeader(
    category: CoursesListScreenData.CourseDuration,
) {
    Text(
        text = getTitle(category),
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(ColorRes.primary),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.headlineSmall.withTitleFont(),
    )
}

/**
 * Logo, title and optional subtitle, stacked and centred. The title and subtitle text depend on
 * which list state subclass is passed.
 */
@Composable
private fun MainHeader(
    modifier: Modifier = Modifier,
    listData: CoursesListScreenData.CourseListState,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(DrawableRes.logo),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .height(56.dp),
        )
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = getMainHeaderTitle(listData),
            color = colorResource(ColorRes.primary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.withTitleFont(),
        )
        getMainHeaderSubtitle(listData)?.let { subtitle ->
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = subtitle,
                color = colorResource(ColorRes.primary),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Both list states fall back to the plain courses title when selectedCourseCount is 0 or less.
 * Above zero, CourseListData uses a fixed selected string, while RecommendedListData picks a
 * plural form by the count; for example, a count of 3 selects the plural form for 3.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun getMainHeaderTitle(
    listData: CoursesListScreenData.CourseListState,
): String {
    return when (listData) {
        is CoursesListScreenData.CourseListState.CourseListData -> {
            if (listData.selectedCourseCount.value > 0) { // 1 or more courses selected
                stringResource(StringIds.coursesSelected)
            } else { // no list items selected
                stringResource(StringIds.courses)
            }
        }

        is CoursesListScreenData.CourseListState.RecommendedListData -> {
            if (listData.selectedCourseCount.value > 0) { // 1 or more recommended courses selected
                pluralStringResource(PluralIds.coursesSelectedCount, listData.selectedCourseCount.value)
            } else { // no list items selected
                stringResource(StringIds.courses)
            }
        }
    }
}

/**
 * Only CourseListData has a subtitle. Returning null for RecommendedListData makes MainHeader skip
 * the subtitle Text entirely.
 */
@Composable
private fun getMainHeaderSubtitle(listData: CoursesListScreenData.CourseListState): String? {
    return when (listData) {
        is CoursesListScreenData.CourseListState.CourseListData -> stringResource(StringIds.courseListSubtitle)
        is CoursesListScreenData.CourseListState.RecommendedListData -> null
    }
}

/**
 * The when is exhaustive over the enum with no else branch, so adding a CourseDuration constant
 * fails to compile until it is given a string here.
 */
@Composable
private fun getTitle(category: CoursesListScreenData.CourseDuration): String {
    val stringId = when (category) {
        CoursesListScreenData.CourseDuration.DOG_PARENTING -> StringIds.dogParenting
        CoursesListScreenData.CourseDuration.TWO_MONTHS -> StringIds.twoMonths
        CoursesListScreenData.CourseDuration.FOUR_MONTHS -> StringIds.fourMonths
        CoursesListScreenData.CourseDuration.SIX_MONTHS -> StringIds.sixMonths
        CoursesListScreenData.CourseDuration.TWELVE_MONTHS -> StringIds.twelveMonths
        CoursesListScreenData.CourseDuration.OTHER -> StringIds.other
    }
    return stringResource(stringId)
}

/**
 * Top bar variant chosen by list state. CourseListData gets the default bar, whose back action is
 * passed only when isBackNavigationVisible is true and as null otherwise. RecommendedListData gets
 * a centred-title bar with no back action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    screenData: CoursesListScreenData,
    scrollState: ScrollState,
    onListDismissed: () -> Unit,
) {
    when (val listData = screenData.listData) {
        is CoursesListScreenData.CourseListState.CourseListData -> {
            DefaultDogoTopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(StringIds.back),
                scrollState = scrollState,
                onBackClick = onListDismissed.takeIf { screenData.isBackNavigationVisible },
            )
        }

        is CoursesListScreenData.CourseListState.RecommendedListData -> {
            // derivedStateOf makes the bar recompose only when scrolling crosses zero, not on
            // every scroll pixel. remember has no key, because the same scrollState is passed for
            // the whole screen.
            val isScrolled by remember {
                derivedStateOf { scrollState.value > 0 }
            }
            // At scroll 0 with the timeline on, the bar takes the timeline top colour so it blends
            // with the gradient below it. Once scrolled, or without the timeline, it is white.
            val containerColor = if (listData.isTimelineEnabled && !isScrolled) {
                AppColors.timelineTop
            } else {
                AppColors.white
            }
            DogoTopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(StringIds.coursesTopBarTitle),
                titleTextAlign = TextAlign.Center,
                scrollState = scrollState,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = containerColor,
                    navigationIconContentColor = colorResource(ColorRes.icon),
                    titleContentColor = colorResource(ColorRes.primary),
                ),
            )
        }
    }
}

/**
 * Maps the CourseCardActions callback into three plain lambdas, renders the layout for the list
 * state, and ends with a footer spacer. It is internal rather than private, so it can be called
 * with any CourseCardActions implementation.
 */
@Composable
internal fun ListContent(
    modifier: Modifier = Modifier,
    listData: CoursesListScreenData.CourseListState,
    callback: CourseCardActions,
    footerHeight: Dp,
) {
    // Course clicks reach setCourseColor with the course id and hex string. Only RegularContent
    // wires up course clicks.
    val onCourseColorChange: (String, String) -> Unit = { courseId, hexColor ->
        callback.setCourseColor(courseId, hexColor)
    }
    // Called by the cards with the course id and the toggled flag, which is sent to
    // setCourseCompleted.
    val onCourseToggle: (String, Boolean) -> Unit = { courseId, isExpanded ->
        callback.setCourseCompleted(courseId, isExpanded)
    }
    // Called when a card's animation ends, with the value of its flag at that moment.
    val onShowAll: (Boolean) -> Unit = { isExpanded ->
        callback.setBookmarked(isExpanded)
    }
    Column(
        modifier = modifier,
    ) {
        when (listData) {
            is CoursesListScreenData.CourseListState.CourseListData -> {
                RegularContent(
                    listData = listData,
                    onCourseColorChange = onCourseColorChange,
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll,
                )
            }

            is CoursesListScreenData.CourseListState.RecommendedListData -> {
                OnboardingContent(
                    listData = listData,
                    onCourseToggle = onCourseToggle,
                    onShowAll = onShowAll,
                )
            }
        }

        // Adds 40dp plus the scaffold bottom padding. Because the content ignores that padding,
        // this lets the last card scroll fully above the continue button and navigation bar.
        Spacer(modifier = Modifier.height(40.dp + footerHeight))
    }
}

/**
 * Continue button with a shadow above it that fades as the list nears its end. The button's
 * enabled state is read from buttonOptions.isCtaEnabled.value on each recomposition.
 */
@Composable
private fun ContinueButtonSection(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    buttonOptions: CoursesListScreenData.ButtonOptions,
    onClick: () -> Unit = {},
) {
    // Shadow strength follows the remaining scroll distance, capped at 24dp
    val shadowHeight by remember {
        // Integer division of the remaining scroll distance by 5, capped at 24, read as dp.
        // Examples: 150 left gives 30, capped to 24; 100 left gives 20; at the end it gives 0.
        derivedStateOf { ((scrollState.maxValue - scrollState.value) / 5).coerceAtMost(24).dp }
    }

    // Alpha is shadowHeight / 24dp, so 24dp gives full black, 20dp gives about 0.83 and 0dp gives
    // no shadow. The gradient runs over the first 50dp in pixels, and Clamp keeps the end colour
    // beyond that.
    val builder = Brush.verticalGradient(
        colors = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = shadowHeight / 24.dp)
        ),
        endY = with(LocalDensity.current) { 50.dp.toPx() },
        tileMode = TileMode.Clamp
    )

    // zIndex 2 draws the section above sibling content. The 4dp top padding leaves a strip where
    // the gradient background shows above the white column.
    Surface(
        modifier = modifier
            .zIndex(2f)
            .background(builder)
            .padding(top = 4.dp)
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(ColorRes.white))
        ) {
            SimpleYellowButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 24.dp),
                label = stringResource(StringIds.continueLabel),
                onClick = onClick,
                enabled = buttonOptions.isCtaEnabled.value,
            )
            // Adds space equal to the navigation bar inset, so the button sits above the system
            // navigation bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }
}
