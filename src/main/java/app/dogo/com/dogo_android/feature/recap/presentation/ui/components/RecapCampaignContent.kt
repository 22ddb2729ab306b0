/*
 * Renders a paged recap screen: a top bar with close and share actions over bar-style page
 * progress, a horizontal pager of recap pages, and a footer that steps between pages and ends with
 * a share button. Two entry composables each create the pager and list state and start a one-time
 * snapshot of all pages through RecapSnapshotExporter. Each stores the result in a nullable list
 * of id/bitmap pairs. That list is the state the parts share: null means capture is still running
 * and keeps the share controls disabled and loading, while any list, even an empty one, lets them
 * enable. Share actions send RecapShareEvent values built from that list back through onEvent.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.InitialFadeIn
import app.dogo.com.dogo_android.compose.ProgressIndicator
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.dogoIconButton
import app.dogo.com.dogo_android.compose.dpToSp
import app.dogo.com.dogo_android.compose.lastPageIndex
import app.dogo.com.dogo_android.compose.toolbars.DogoCenterAlignedTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.externalmodel.model.responses.RecapPage
import app.recap.colors.pageColors
import app.recap.colors.shareBannerColors
import app.ui.sizes.getDimensions
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorReporter
import recap.share.RecapShareEvent
import recap.share.RecapShareState
import resources.R
import theme.dimens

/**
 * Variant whose host supplies the ViewGroup to snapshot and the snackbar host. It hands the
 * Scaffold slots to three holder objects that all read the same pagerState and capturedBitmaps, so
 * a page change or a finished capture reaches the top bar, the footer and the pager together.
 */
@Composable
internal fun RecapCampaignContent(
    uiState: RecapShareState.Result,
    onEvent: (RecapShareEvent) -> Unit,
    getViewGroup: () -> ViewGroup?,
    snackbarHostState: SnackbarHostState,
) {
    // Page count is a lambda that reads the items on each call, so the pager follows the size of
    // the current uiState list.
    val pagerState = rememberPagerState(pageCount = { uiState.data.items.size })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null while snapshots are pending. captureBitmaps sets it once, to the exported pairs or to
    // an empty list on failure.
    val capturedBitmaps = remember { mutableStateOf<List<Pair<String, Bitmap>>?>(null) }

    // Keyed on Unit, so capture starts once per entry into composition and does not restart when
    // uiState changes. If getViewGroup returns null, nothing is captured and the list stays null,
    // which leaves the share controls in their loading state.
    LaunchedEffect(Unit) {
        val viewGroup = getViewGroup()

        if (viewGroup != null) {
            // The listState is handed to the exporter. Each pager page keeps its own list state.
            captureBitmaps(
                context = context,
                scope = scope,
                viewGroup = viewGroup,
                uiState = uiState,
                listState = listState,
                capturedBitmaps = capturedBitmaps,
            )
        }
    }

    // The holders are rebuilt on every recomposition of this function from the current uiState, so
    // their lambdas read the latest state rather than the state from the first composition.
    val topSectionContent = RecapPagerContentLambda(
        pagerState = pagerState,
        uiState = uiState,
        onEvent = onEvent,
        capturedBitmaps = capturedBitmaps,
    )
    val bottomSectionContent = PagerNavigationLambda(
        uiState = uiState,
        pagerState = pagerState,
        scope = scope,
        onEvent = onEvent,
        capturedBitmaps = capturedBitmaps,
    )
    val pagerContent = PagerItemsLambda(
        pagerState = pagerState,
        uiState = uiState,
        listState = listState,
    )

    Scaffold(
        topBar = { topSectionContent.RenderPageContent() },
        bottomBar = { bottomSectionContent.RenderNavigationContent() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            pagerContent.renderPagerItems(paddingValues)
        },
    )
}

/**
 * Suspends until snapshotPages returns, then publishes the pairs into capturedBitmaps. The
 * caller's LaunchedEffect provides the coroutine it runs in.
 */
private suspend fun captureBitmaps(
    context: Context,
    scope: CoroutineScope,
    viewGroup: ViewGroup,
    uiState: RecapShareState.Result,
    listState: LazyListState,
    capturedBitmaps: MutableState<List<Pair<String, Bitmap>>?>,
) {
    // Any exception thrown while building the exporter or taking snapshots is reported. The empty
    // list stored afterwards is non-null, so both share controls leave their loading state.
    try {
        val snapshotExporter =
            RecapSnapshotExporter(
                context = context,
                scope = scope,
                rootView = viewGroup,
            )
        // snapshotPages receives every page of the recap, and the returned list replaces the null
        // state in a single assignment.
        val bitmaps =
            snapshotExporter.snapshotPages(
                pages = uiState.data.items,
                listState = listState,
            )

        capturedBitmaps.value = bitmaps
    } catch (
        @Suppress("TooGenericExceptionCaught")
        e: Exception,
    ) {
        ErrorReporter.report("Error capturing bitmaps $e")

        // Fall back to an empty list when capturing fails
        capturedBitmaps.value = emptyList()
    }
}

/**
 * Holds what the top bar needs. It reads capturedBitmaps.value during composition, so the bar
 * recomposes when capture finishes.
 */
private class RecapPagerContentLambda(
    private val pagerState: PagerState,
    private val uiState: RecapShareState.Result,
    private val onEvent: (RecapShareEvent) -> Unit,
    private val capturedBitmaps: MutableState<List<Pair<String, Bitmap>>?>,
) {
    @Composable
    fun RenderPageContent() {
        val capturedBitmapsList = capturedBitmaps.value
        // Share is enabled only once capture has produced a list and no share is in progress.
        val showInstallBanner = capturedBitmapsList != null && !uiState.isProcessingShare

        TopSection(
            pager = pagerState,
            isShareEnabled = showInstallBanner,
            onCloseClick = {
                onEvent(RecapShareEvent.Dismissed)
            },
            onShareClick = {
                capturedBitmaps.value?.let { bitmapsList ->
                    val imagePair = bitmapsList.firstOrNull { it.first == uiState.data.items[pagerState.currentPage].id }
                    if (imagePair != null) {
                        onEvent(RecapShareEvent.ShareButtonClicked(imagePair))
                    }
                }
            },
        )
    }
}

/**
 * Holds what the footer needs. The same rule as the top bar (a non-null list and no share in
 * progress) decides whether the final share button is loading.
 */
private class PagerNavigationLambda(
    private val uiState: RecapShareState.Result,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onEvent: (RecapShareEvent) -> Unit,
    private val capturedBitmaps: MutableState<List<Pair<String, Bitmap>>?>,
) {
    @Composable
    fun RenderNavigationContent() {
        val capturedBitmapsList = capturedBitmaps.value
        val showShareButton = capturedBitmapsList != null && !uiState.isProcessingShare

        RecapPageFooter(
            pager = pagerState,
            isLoading = !showShareButton,
            onNextClick = {
                scope.launch {
                    // Next and previous move one page from the page that is current at click time,
                    // animated over 500 ms through animatePagerToPage.
                    animatePagerToPage(pagerState, pagerState.currentPage + 1)
                }
            },
            onPreviousClick = {
                scope.launch {
                    animatePagerToPage(pagerState, pagerState.currentPage - 1)
                }
            },
            onFinishClick = {
                capturedBitmaps.value?.let {
                    // Finish shares every captured pair at once. While the list is still null, the
                    // click does nothing.
                    onEvent(RecapShareEvent.ShareAllButtonClicked(it))
                }
            },
        )
    }
}

/**
 * Places the pager inside the Scaffold content area, padded by the bar insets so pages are not
 * drawn under the top bar or the footer.
 */
private class PagerItemsLambda(
    private val pagerState: PagerState,
    private val uiState: RecapShareState.Result,
    private val listState: LazyListState,
) {
    @Composable
    fun renderPagerItems(paddingValues: PaddingValues) {
        RecapPager(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .fillMaxHeight(),
            pager = pagerState,
            pages = uiState.data.items,
            listState = listState,
        )
    }
}

/**
 * Draws the supplied content first, then an install banner at the top end and an optional label at
 * the bottom centre. Box children draw in order, so both overlays sit above the content.
 */
private class RecapItemLambda(
    private val content: @Composable () -> Unit,
    private val showBanner: Boolean,
    private val page: RecapPage,
) {
    @Composable
    fun renderRecapItem(item: LazyItemScope) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            content()

            if (showBanner) {
                InstallBanner(
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = getDimensions(MaterialTheme).installBannerTopPadding),
                    backgroundColor = shareBannerColors(page.colorScheme),
                )
            }

            // The label appears only when the page has labelText. labelOffset shifts it vertically
            // from the bottom-centre anchor.
            page.labelText?.let { labelText ->
                FloatingLabel(
                    text = labelText,
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .offset(y = getDimensions(MaterialTheme).labelOffset),
                    color = pageColors(page.colorScheme),
                    backgroundColor = AppColors.white,
                )
            }
        }
    }
}

/**
 * Draws the page header in the page's colour scheme, using headlineMedium with a heavier weight
 * and inset horizontally by headerHorizontalPadding.
 */
private class RecapHeaderLambda(
    private val page: RecapPage,
) {
    @Composable
    fun renderHeader(item: LazyItemScope) {
        Text(
            text = page.headerText,
            modifier =
                Modifier.padding(
                    horizontal = getDimensions(MaterialTheme).headerHorizontalPadding,
                ),
            color = pageColors(page.colorScheme),
            style =
                MaterialTheme
                    .typography
                    .headlineMedium
                    .withHeavierFontWeight(),
        )
    }
}

/**
 * Tertiary-style icon button showing the back arrow. The footer uses it to return to the previous
 * page.
 */
@Composable
private fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    dogoIconButton(
        icon = IconContent.LeadingIcon(painterResource(R.drawable.ic_back)),
        onClick = onClick,
        modifier = modifier,
        style = ButtonStyle.TERTIARY
    )
}

/**
 * Pill-shaped label. The Surface is filled with color and the text is drawn in backgroundColor, so
 * RecapItemLambda's call yields a chip in the page colour with white text.
 */
@Composable
fun FloatingLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color = AppColors.white,
    ) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.dimens.spacingMedium),
        color = color
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = MaterialTheme.dimens.spacingSmall,
                    vertical = MaterialTheme.dimens.spacingXSmall
                ),
            color = backgroundColor,
            style = withHeavierFontWeight(MaterialTheme.typography.labelLarge)
        )
    }
}

/**
 * Fixed 90 dp column with the app logo above an install prompt. Only its start corners are
 * rounded, so when aligned to the top end its square side meets that edge.
 */
@Composable
fun InstallBanner(
    modifier: Modifier = Modifier,
    backgroundColor: Color
) {

    Column(
        modifier = modifier
            .width(90.dp)
            .background(
                backgroundColor,
                RoundedCornerShape(
                    topStart = MaterialTheme.dimens.spacingMedium,
                    bottomStart = MaterialTheme.dimens.spacingMedium
                )
            )
            .padding(
                horizontal = MaterialTheme.dimens.spacingMedium,
                vertical = MaterialTheme.dimens.spacingXSmall
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_app_logo),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.dimens.iconSize)
        )
        Spacer(modifier = Modifier.height(MaterialTheme.dimens.sectionSpacing))
        // The prompt's font size is given as 10.dp and converted through dpToSp.
        Text(
            text = stringResource(R.string.recap_install_app),
            color = AppColors.midBlue,
            fontSize = dpToSp(10.dp),
            textAlign = TextAlign.Center,
            style = withHeavierFontWeight(MaterialTheme.typography.bodyMedium)
        )
    }
}

@Composable
private fun NextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    dogoButton(
        modifier = modifier,
        text = stringResource(R.string.next),
        onClick = onClick
    )
}

/**
 * Draws one equal-weight bar per page and fills every bar up to and including the current one. For
 * example, with 5 pages on index 2, bars 0, 1 and 2 are filled and bars 3 and 4 are empty.
 */
@Composable
private fun PagerBarIndicator(
    pager: PagerState,
    modifier: Modifier = Modifier
) {
    val currentPage = pager.currentPage
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingXXSmall)
    ) {
        repeat(pager.pageCount) { index ->
            val isActive = index <= currentPage
            AnimatedProgressIndicator(
                modifier = Modifier.weight(1f),
                filled = isActive
            )
        }
    }
}

/**
 * Public variant. It snapshots the app's root view itself, reports page changes through onEvent,
 * shares the full list from both the top-bar icon and the footer's final button, and fades the
 * screen in over a white backdrop.
 */
@Composable
fun RecapCampaignContent(
    uiState: RecapShareState.Result,
    onEvent: (RecapShareEvent) -> Unit
) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val pager = rememberPagerState(initialPage = 0, pageCount = { uiState.data.items.size })

    // Capture the actual rendered screenshots array
    val rootView = LocalView.current.rootView
    // Delegated state that is null while capture runs and then holds the snapshot list. The bar
    // lambdas read it, so they recompose when it is set.
    var capturedBitmaps by remember {
        mutableStateOf<List<Pair<String, Bitmap>>?>(null)
    }

    // Restarts on every change of currentPage, including the initial page 0, and reports the
    // visible page's id.
    LaunchedEffect(pager.currentPage) {
        onEvent(
            RecapShareEvent.PageChanged(uiState.data.items[pager.currentPage].id)
        )
    }

    // Keyed on the items list. The null check means that once a result exists, a later change to
    // the list does not start another capture.
    LaunchedEffect(uiState.data.items) {
        if (capturedBitmaps != null) return@LaunchedEffect

        // When the root view is not a ViewGroup there is nothing to snapshot, so an empty list is
        // stored to end the loading state at once.
        val composeView = rootView as? ViewGroup
        if (composeView == null) {
            capturedBitmaps = emptyList()
            return@LaunchedEffect
        }
        // Launched into the composition-scoped coroutine scope on Dispatchers.Default rather than
        // run inside the effect. A restart of this LaunchedEffect therefore does not cancel the
        // capture; it is cancelled only when the composable leaves composition.
        scope.launch(Dispatchers.Default) {
            // Receives the listState. Each pager page uses its own state for its column.
            capturedBitmaps = RecapSnapshotExporter(
                context = context,
                scope = scope,
                rootView = composeView,
            ).snapshotPages(
                pages = uiState.data.items,
                listState = listState
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white)
    ) {
        InitialFadeIn {
            // While the list is null, both share controls are disabled and show a spinner. orEmpty
            // only converts the nullable state into the non-null list that the events take.
            Scaffold(
                topBar = {
                    TopSection(
                        pager = pager,
                        isShareEnabled = capturedBitmaps != null,
                        onCloseClick = {
                            onEvent(RecapShareEvent.Dismissed)
                        },
                        onShareClick = {
                            onEvent(RecapShareEvent.ShareAllButtonClicked(capturedBitmaps.orEmpty()))
                        }
                    )
                },
                bottomBar = {
                    RecapPageFooter(
                        pager = pager,
                        isLoading = capturedBitmaps == null,
                        onNextClick = {
                            scope.launch {
                                animatePagerToPage(pager, pager.currentPage + 1)
                            }
                        },
                        onPreviousClick = {
                            scope.launch {
                                animatePagerToPage(pager, pager.currentPage - 1)
                            }
                        },
                        onFinishClick = {
                            onEvent(RecapShareEvent.ShareAllButtonClicked(capturedBitmaps.orEmpty()))
                        }
                    )
                }
            ) { paddingValues ->
                RecapPager(
                    modifier = Modifier.padding(paddingValues),
                    pager = pager,
                    pages = uiState.data.items,
                    listState = listState
                )
            }
        }
    }
}

/**
 * Shared by both variants. It animates to the target page with a 500 ms tween and suspends until
 * the scroll animation ends or is interrupted.
 */
private suspend fun animatePagerToPage(pager: PagerState, page: Int) {
    pager.animateScrollToPage(page, animationSpec = tween(durationMillis = 500))
}

/**
 * Loads a page image, clipped to spacingLarge rounded corners and cropped to fill. onSuccess and
 * onError are wired only when an imageLoader is passed; the SimpleAsyncImageLoader branch never
 * calls them.
 */
@Composable
fun RecapImageLoader(
    modifier: Modifier = Modifier,
    imageUrl: String,
    contentDescription: String,
    imageLoader: ImageLoader? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
) {
    if (imageLoader != null) {
        // The request is built from the composition's Context with the URL as its data and no
        // other options.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .build()
        val imageModifier =
            modifier
                .clip(RoundedCornerShape(MaterialTheme.dimens.spacingLarge))
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = imageModifier,
            onSuccess = { onSuccess?.invoke()},
            onError = {
                    onError?.invoke()
            },
            contentScale = ContentScale.Crop
        )
    } else {
        SimpleAsyncImageLoader(
            modifier = modifier
                .clip(RoundedCornerShape(MaterialTheme.dimens.spacingLarge)),
            imageUrl = imageUrl,
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Lays the page out as a vertically centred LazyColumn of five items in fixed order: image,
 * placeholder, header, padded alternate item, then description. The caller's listState controls
 * its scrolling.
 */
@Composable
fun RecapItem(
    modifier: Modifier,
    page: RecapPage,
    imageContent: @Composable () -> Unit = {},
    listState: LazyListState,
    isCapture: Boolean = false
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            Box(
                modifier = Modifier,
            ) {
                imageContent()
            }
        }
        item {
            RecapCampaignContentComposables.placeholderContent()
        }
        item {
            RecapHeaderLambda(page).renderHeader(this)
        }
        item {
            RecapCampaignContentComposables.paddedItemAltContent(this)
        }
        item {
            with(RecapDescriptionContent(page)) { content() }
        }

    }
}

/**
 * Footer: a divider above a row that holds an animated back button plus either Next or, on the
 * last page, the share button.
 */
@Composable
fun RecapPageFooter(
    modifier: Modifier = Modifier,
    pager: PagerState,
    isLoading: Boolean,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onFinishClick: () -> Unit
    ) {
    // derivedStateOf recomputes when currentPage changes, and readers update only when the new
    // RecapPageState is not equal to the previous one. The last-page test runs first, so a page
    // that is both index 0 and the last index gets CompletePage.
    val pageState by remember {
        derivedStateOf {
            val currentPage = pager.currentPage
            when {
                currentPage == lastPageIndex(pager) -> RecapPageState.CompletePage
                currentPage == 0 -> RecapPageState.IntermediatePage(false)
                else -> RecapPageState.IntermediatePage(true)
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = MaterialTheme.dimens.spacingMedium),
            thickness = MaterialTheme.dimens.dividerThickness,
            color = AppColors.divider
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimens.spacingLarge)
                .padding(bottom = MaterialTheme.dimens.spacingXLarge)
        ) {
            // On enter, the slot widens for 300 ms and the button then scales in after a 300 ms
            // delay. On exit, the button scales out first and the slot shrinks after the delay.
            // The weighted action button therefore resizes only while the back button is not
            // visible.
            AnimatedVisibility(
                visible = pageState.isBackVisible,
                enter = expandHorizontally(animationSpec = tween(300)) +
                    scaleIn(animationSpec = tween(durationMillis = 300, delayMillis = 300)),
                exit = scaleOut(animationSpec = tween(300)) +
                    shrinkHorizontally(animationSpec = tween(durationMillis = 300, delayMillis = 300)),
            ){
                Row {
                    BackButton(onClick = { onPreviousClick() })
                    Spacer(modifier = Modifier.width(MaterialTheme.dimens.buttonSpacing))
                }
            }

            // The action button takes all remaining row width through weight(1f).
            when (pageState) {
                is RecapPageState.IntermediatePage -> {
                    NextButton(
                        onClick = { onNextClick() },
                        modifier = Modifier.weight(1f, fill = true),
                    )
                }

                is RecapPageState.CompletePage -> {
                    // isLoading both disables the share button and turns on its loading indicator.
                    ShareTextButton(
                        onClick = { onFinishClick() },
                        enabled = !isLoading,
                        loading = isLoading,
                        modifier = Modifier.weight(1f, fill = true),
                    )
                }
            }
        }
    }
}

/**
 * Setting beyondViewportPageCount to the page count keeps every page composed, not only the
 * visible page and its neighbours.
 */
@Composable
private fun RecapPager(
    modifier: Modifier = Modifier,
    pager: PagerState,
    pages: List<RecapPage>,
    listState: LazyListState
) {
    HorizontalPager(
        state = pager,
        modifier = modifier.fillMaxWidth(),
        beyondViewportPageCount = pages.size,
        userScrollEnabled = true
    ) { index ->
        val page = pages[index]
        // No imageLoader is passed, so every page takes the SimpleAsyncImageLoader branch, with
        // the header text as the image description.
        RecapItem(
            modifier = Modifier.fillMaxWidth(),
            page = page,
            imageContent = {
                RecapImageLoader(
                    imageUrl = page.imageUrl,
                    contentDescription = page.headerText
                )
            },
            listState = rememberLazyListState()
        )
    }
}

/**
 * When enabled is true, the IconButton is disabled and shows a small spinner. When it is false,
 * the button is clickable and shows the share icon. TopSection therefore passes !isShareEnabled to
 * keep the spinner until sharing is ready.
 */
@Composable
fun ShareButton(
    enabled: Boolean,
    onNavigationClick: () -> Unit) {
    IconButton(onClick = onNavigationClick, enabled = !enabled) {
        if (enabled) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.midBlue,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = stringResource(R.string.share),
                tint = AppColors.midBlue
            )
        }
    }
}

/**
 * Passes the share label and the loading and enabled flags straight to dogoButton.
 */
@Composable
private fun ShareTextButton(
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    modifier: Modifier = Modifier
) {
    dogoButton(
        modifier = modifier,
        text = stringResource(R.string.recap_share),
        onClick = onClick,
        loading = loading,
        enabled = enabled
    )
}

/**
 * Top bar with a close button and a share action, followed by the page progress bars. The share
 * icon stays disabled while isShareEnabled is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopSection(
    modifier: Modifier = Modifier,
    pager: PagerState,
    isShareEnabled: Boolean,
    onCloseClick: () -> Unit,
    onShareClick: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        DogoCenterAlignedTopBar(
            title = stringResource(R.string.recap_title),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = AppColors.white,
                navigationIconContentColor = AppColors.midBlue,
                titleContentColor = AppColors.midBlue
            ),
            navigationIcon = {
                DogoTopBarDefaults.CloseButton(
                    finish = {
                        onCloseClick()
                    }
                )
            },
            actions = {
                ShareButton(
                    !isShareEnabled,
                    {
                        onShareClick()
                    }
                )
            }
        )

        PagerBarIndicator(
            pager = pager,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimens.spacingLarge)
                .padding(bottom = MaterialTheme.dimens.sectionSpacing)
        )
    }
}

/**
 * Animates its fill between 0 and 1 over 300 ms whenever filled flips, so bars fill and empty
 * smoothly as the pager moves in either direction.
 */
@Composable
private fun AnimatedProgressIndicator(
    modifier: Modifier = Modifier,
    filled: Boolean
) {
    val progress by animateFloatAsState(
        targetValue = if (filled) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "progress fill animation",
    )
    ProgressIndicator(
        progress = { progress },
        modifier = modifier.height(MaterialTheme.dimens.spacingXXSmall),
        color = AppColors.accent,
        trackColor = AppColors.divider,
        strokeCap = StrokeCap.Round,
    )
}
