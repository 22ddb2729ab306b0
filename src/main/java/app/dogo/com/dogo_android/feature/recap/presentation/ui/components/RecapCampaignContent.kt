package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.externalmodel.model.responses.RecapPage
import app.recap.colors.pageColors
import app.recap.colors.shareBannerColors
import app.ui.sizes.getDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ErrorReporter
import recap.share.RecapShareEvent
import recap.share.RecapShareState

@Composable
internal fun RecapCampaignContent(
    uiState: RecapShareState.Result,
    onEvent: (RecapShareEvent) -> Unit,
    getViewGroup: () -> ViewGroup?,
    snackbarHostState: SnackbarHostState,
) {
    val pagerState = rememberPagerState(pageCount = { uiState.data.items.size })
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null means capture has not finished yet. An empty list means capture failed. The share
    // controls and install banner only check for non-null, so they also appear after a failure.
    val capturedBitmaps = remember { mutableStateOf<List<Pair<String, Bitmap>>?>(null) }

    // The Unit key runs this once while the content stays composed, so it captures the pages from
    // the first uiState only. A later uiState does not trigger a new capture. If getViewGroup
    // returns null, nothing is captured, capturedBitmaps stays null and the share controls never
    // appear.
    LaunchedEffect(Unit) {
        val viewGroup = getViewGroup()

        if (viewGroup != null) {
            // The same listState that the pager renders with is handed to the exporter.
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
        snackbarHost = { ShareSnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            pagerContent.renderPagerItems(paddingValues)
        },
    )
}

private suspend fun captureBitmaps(
    context: Context,
    scope: CoroutineScope,
    viewGroup: ViewGroup,
    uiState: RecapShareState.Result,
    listState: LazyListState,
    capturedBitmaps: MutableState<List<Pair<String, Bitmap>>?>,
) {
    try {
        val snapshotExporter =
            RecapSnapshotExporter(
                context = context,
                scope = scope,
                viewGroup = viewGroup,
            )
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
        // Every Exception is caught here, so the UI always leaves the null waiting state once
        // capture ends.
        ErrorReporter.report("Error capturing bitmaps $e")

        // Fall back to an empty list when capturing fails
        capturedBitmaps.value = emptyList()
    }
}

private class RecapPagerContentLambda(
    private val pagerState: PagerState,
    private val uiState: RecapShareState.Result,
    private val onEvent: (RecapShareEvent) -> Unit,
    private val capturedBitmaps: MutableState<List<Pair<String, Bitmap>>?>,
) {
    @Composable
    fun RenderPageContent() {
        val capturedBitmapsList = capturedBitmaps.value
        // The banner is hidden while a share is being processed or before capture completes.
        val showInstallBanner = capturedBitmapsList != null && !uiState.isProcessingShare

        RecapTopSection(
            pagerState = pagerState,
            showInstallBanner = showInstallBanner,
            onClose = {
                onEvent(RecapShareEvent.Dismissed)
            },
            onShareClick = {
                capturedBitmaps.value?.let { bitmapsList ->
                    val imagePair = bitmapsList.firstOrNull { it.first == uiState.data.items[pagerState.currentPage].id }
                    // Bitmaps are matched to pages by id, and the first pair with that id wins. If
                    // capture failed or the page has no captured bitmap, no pair is found and the
                    // click sends no event.
                    if (imagePair != null) {
                        onEvent(RecapShareEvent.ShareButtonClicked(imagePair))
                    }
                }
            },
        )
    }
}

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
        // This follows the same rule as the top section's banner, so the share button and the
        // banner appear and hide together.
        val showShareButton = capturedBitmapsList != null && !uiState.isProcessingShare

        RecapPageFooter(
            pagerState = pagerState,
            showShareButton = showShareButton,
            onNextClick = {
                scope.launch {
                    moveToPage(pagerState, pagerState.currentPage + 1)
                }
            },
            onPreviousClick = {
                scope.launch {
                    moveToPage(pagerState, pagerState.currentPage - 1)
                }
            },
            onShareAllClick = {
                capturedBitmaps.value?.let {
                    // An empty list after a failed capture is still passed on here. Only null
                    // blocks the event.
                    onEvent(RecapShareEvent.ShareAllButtonClicked(it))
                }
            },
        )
    }
}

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
            pagerState = pagerState,
            pages = uiState.data.items,
            listState = listState,
        )
    }
}

/**
 * Box children stack in declaration order, so the banner and label below are drawn over content.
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
                // The banner is pinned to the top-end corner. Its padding and colours come from
                // the theme dimensions and the page colour scheme.
                InstallBanner(
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = getDimensions(MaterialTheme).installBannerTopPadding),
                    colors = shareBannerColors(page.colorScheme),
                )
            }

            // The label is only drawn when the page has labelText. It is centred at the bottom and
            // shifted vertically by labelOffset, so it can extend past the Box edge.
            page.labelText?.let { labelText ->
                FloatingLabel(
                    text = labelText,
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .offset(y = getDimensions(MaterialTheme).labelOffset),
                    backgroundColor = pageColors(page.colorScheme),
                    textColor = AppColors.white,
                )
            }
        }
    }
}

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
