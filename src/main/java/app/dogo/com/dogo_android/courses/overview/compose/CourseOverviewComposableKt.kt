/*
 * Lays out the course overview screen. It observes the course view model's screen data, load
 * results and bookmark toggle results, and the certificate view model's uri state. These feed a
 * Scaffold with a course-coloured top bar, a scrolling content column and a button bar pinned to
 * the bottom. Two measured values link the layout to the rest of the screen: the pinned bar's
 * height in pixels becomes a spacer at the end of the column, and the certificate section's
 * vertical position becomes the target of a one-time scroll when the screen was opened to focus
 * that card. Pulling down calls forceRefresh, and tapping a bookmark button flips the course's
 * active flag.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.compose.PullRefreshIndicator
import app.dogo.com.dogo_android.compose.PulsatingIcon
import app.dogo.com.dogo_android.compose.pullrefresh.pullRefresh
import app.dogo.com.dogo_android.compose.pullrefresh.rememberPullRefreshState
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData
import app.dogo.com.dogo_android.courses.overview.CourseOverviewView
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.courses.overview.CourseOverviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateViewModel
import resource.Resource
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import resources.R

/**
 * Builds the body of the scrolling column: cover card, description, certificate and embedded
 * button sections, followed by a spacer. It takes the bookmark and certificate State objects
 * themselves rather than their values, and reads them only where a section needs them.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    courseColorHex: String,
    bottomPadding: Dp,
    bookmarkResult: State<Resource<*>?>,
    certificateState: State<Resource<*>?>,
    overviewData: CourseOverviewData?,
    callback: CourseOverviewView,
    onBookmarkClick: () -> Unit,
    onMainActionClick: () -> Unit,
    onCertificatePositioned: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // Before data loads, overviewData is null, so the cover card receives a null coverCard and
        // only the course colour.
        CourseOverviewCoverCard(horizontalPadding, courseColorHex, overviewData?.coverCard)
        // The header is always shown, even with no cover card data yet; the other sections need
        // loaded data.
        if (overviewData != null) {
            CourseOverviewDescriptionSection(
                Modifier.padding(horizontal = horizontalPadding).padding(top = 32.dp),
                overviewData.getDescriptionSection(),
                callback,
            )
            // The section's position in its parent is rounded to whole pixels and passed up on
            // every layout, and the screen keeps it as its scroll target for focusing the
            // certificate.
            CourseOverviewCertificateSection(
                Modifier.padding(top = 32.dp).onGloballyPositioned { coordinates ->
                    onCertificatePositioned(coordinates.positionInParent().y.roundToInt())
                },
                horizontalPadding,
                certificateState,
                overviewData.getExamSection(),
                callback,
            )
            // The third argument is false while a bookmark toggle is in the Loading state, so
            // these buttons follow the same loading flag as the pinned bar.
            CourseOverviewButtonSectionEmbedded(
                Modifier.padding(top = 40.dp),
                horizontalPadding,
                bookmarkResult.value !is Resource.Loading,
                overviewData.buttonSection,
                onBookmarkClick = onBookmarkClick,
                onPreviewClick = onMainActionClick,
            )
            // Leaves room for the action bar pinned to the bottom of the screen
            Spacer(modifier = Modifier.height(bottomPadding))
        }
    }
}

/**
 * Top bar in the course colours whose single action is a bookmark icon. The icon shows only once
 * the bookmark state is known.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CourseOverviewDogoTopBar(
    backgroundColor: Color,
    contentColor: Color,
    scrollState: ScrollableState,
    isBookmarked: Boolean?,
    isBookmarkLoading: Boolean,
    onBookmarkClick: () -> Unit,
    onBackClick: (() -> Unit)?,
) {
    // A null isBookmarked means data has not loaded yet, so iconResId is null and the actions slot
    // below renders nothing.
    val iconResId = when (isBookmarked) {
        true -> R.drawable.ic_bookmark_filled
        false -> R.drawable.ic_bookmark_outline
        null -> null
    }

    DogoTopBar(
        title = stringResource(R.string.course_overview),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
        scrollState = scrollState,
        actions = {
            iconResId?.let { iconRes ->
                IconButton(onClick = onBookmarkClick) {
                    // The icon keeps pulsing while a toggle is loading. The filled icon gets a
                    // null tint, and the outline gets contentColor.
                    PulsatingIcon(
                        icon = painterResource(iconRes),
                        repeatable = isBookmarkLoading,
                        tint = if (isBookmarked == true) null else contentColor,
                    )
                }
            }
        },
        navigationIcon = { DogoTopBarDefaults.simpleBackButton(onBackClick) },
    )
}

/**
 * Connects both view models and the callback to the layout, and holds the measured sizes and
 * positions that the layout reports back through onGloballyPositioned.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CourseOverviewScreen(
    viewModel: CourseOverviewViewModel,
    certificateViewModel: CertificateViewModel,
    initialCourseColorHex: String,
    callback: CourseOverviewView,
    elementOfFocus: CourseOverviewScreen.FocusElement?,
) {
    val overviewData by viewModel.screenData.observeAsState()
    val results by viewModel.results.observeAsState()
    val certificateState = certificateViewModel.uriState.observeAsState()
    val bookmarkResult = viewModel.toggleResultsLiveData.observeAsState()
    // True only while results is Loading, and this is what the pull refresh state treats as
    // refreshing.
    val isLoading = results is Resource.Loading

    // Pull to refresh state
    val pullRefreshState = rememberPullRefreshState(isLoading, viewModel::forceRefresh)

    val scrollState = rememberScrollState()

    // Height of the pinned button bar in pixels, and 0 until that bar is first laid out.
    var bottomBarHeight by remember { mutableIntStateOf(0) }

    // Uses the hex passed in until the loaded cover card supplies its own colour, so the header has
    // a colour before data arrives.
    val courseColorHex by remember {
        // The remember has no key, so initialCourseColorHex is read from the first composition,
        // while overviewData changes are tracked by the derived state.
        derivedStateOf { overviewData?.coverCard?.backgroundColorHex ?: initialCourseColorHex }
    }
    val horizontalPadding = 24.dp

    // Sends the opposite of the current isActive, for example true when the course is inactive,
    // and does nothing before data has loaded.
    val onBookmarkClick: () -> Unit = {
        overviewData?.let { viewModel.toggleCourseStatus(!it.isActive) }
    }
    // Asks the callback to refresh only once screen data exists.
    val onMainActionClick: () -> Unit = {
        if (overviewData != null) {
            callback.refreshContent()
        }
    }

    // The certificate section's top in pixels, where 0 means it has not been measured.
    var certificateTopPosition by remember { mutableIntStateOf(0) }

    // Kept with rememberSaveable, so the focus scroll does not repeat after state is restored.
    var isFirstTime by rememberSaveable { mutableStateOf(true) }
    // Scroll to the certificate card once when the screen was opened to focus it
    LaunchedEffect(overviewData, certificateTopPosition) {
        // Each change of overviewData or certificateTopPosition cancels and restarts this effect,
        // so the scroll runs only after 100 ms without further changes to either key.
        delay(100)
        if (isFirstTime) {
            if (elementOfFocus != null) {
                when (elementOfFocus) {
                    CourseOverviewScreen.FocusElement.CERTIFICATE_CARD -> {
                        if (certificateTopPosition != 0) { // Ensure top position is measured
                            // The value is in pixels, like scrollState's offset.
                            scrollState.scrollTo(certificateTopPosition)
                            // The flag is cleared only after a real scroll, so while the position
                            // is still 0 a later restart can try again.
                            isFirstTime = false
                        }
                    }
                }
            }
        }
    }

    // testTagsAsResourceId exposes the test tags below, such as "screen_course_overview", as
    // resource ids for UI automation.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("screen_course_overview"),
        topBar = {
            CourseOverviewDogoTopBar(
                backgroundColor = HexColorParser.parseHexColor(courseColorHex),
                contentColor = HexColorParser.parseHexColorOrWhite(overviewData?.coverCard?.textColorHex),
                scrollState = scrollState,
                isBookmarked = overviewData?.isActive,
                isBookmarkLoading = bookmarkResult.value is Resource.Loading,
                onBookmarkClick = onBookmarkClick,
                onBackClick = { callback.onBackClick() },
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(colorResource(R.color.screen_background)),
        ) {
            Box(
                modifier = Modifier.background(HexColorParser.parseHexColor(courseColorHex)),
            ) {
                // The pixel height is divided by density to get dp, for example 168 px at density
                // 2.0 gives a spacer of 84 dp. Both pullRefresh and verticalScroll sit on this
                // column, so pull gestures are handled on the scrolling content.
                Content(
                    modifier = Modifier
                        .pullRefresh(pullRefreshState)
                        .verticalScroll(scrollState)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(colorResource(R.color.screen_background)),
                    horizontalPadding = horizontalPadding,
                    courseColorHex = courseColorHex,
                    bottomPadding = (bottomBarHeight / LocalDensity.current.density).dp,
                    bookmarkResult = bookmarkResult,
                    certificateState = certificateState,
                    overviewData = overviewData,
                    callback = callback,
                    onBookmarkClick = onBookmarkClick,
                    onMainActionClick = onMainActionClick,
                    onCertificatePositioned = { certificateTopPosition = it },
                )
            }
            // Drawn after the content and aligned to the bottom, so it overlays the column; its
            // measured height feeds bottomBarHeight. It receives a null buttonSection before load,
            // the same loading flag as the embedded buttons, and the shared scrollState.
            CourseOverviewButtonSectionPinned(
                Modifier.align(Alignment.BottomCenter).onGloballyPositioned { coordinates ->
                    bottomBarHeight = coordinates.size.height
                },
                horizontalPadding,
                bookmarkResult.value !is Resource.Loading,
                overviewData?.buttonSection,
                scrollState,
                onBookmarkClick,
            )
            // Declared last in the Box so it draws above the content. Its refreshing flag is the
            // same Loading check as isLoading.
            PullRefreshIndicator(
                results is Resource.Loading,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
