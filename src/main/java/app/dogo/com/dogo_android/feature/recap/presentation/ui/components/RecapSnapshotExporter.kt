/*
 * Renders recap pages off-screen into fixed 1440x2560 bitmaps. snapshotPages walks the pages in
 * order and suspends on capturePage for each, so only one page is captured at a time. capturePage
 * builds a ComposeView that shows the page in a white card and attaches it to rootView, shifted
 * far off-screen. It forces layout at the bitmap size, waits for the page image (or a timeout),
 * draws into a bitmap, then detaches and disposes the view. Every capture shares the single
 * ImageLoader.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.createBitmap
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.externalmodel.model.responses.RecapPage
import coil3.ImageLoader
import coil3.request.allowHardware
import coil3.request.crossfade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import theme.spacing
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RecapSnapshotExporter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val rootView: ViewGroup,
) {
    /**
     * Hardware bitmaps are turned off so the image can be drawn onto a software bitmap's Canvas.
     * Crossfade is off so a capture taken right after loading shows the full image rather than a
     * partly faded one.
     */
    private val imageLoader = ImageLoader
        .Builder(context)
        .allowHardware(false)
        .crossfade(false)
        .build()

    private suspend fun capturePage(
        page: RecapPage,
        listState: LazyListState,
    ): Bitmap =
        suspendCancellableCoroutine { cont ->
            val imageLoaded = MutableStateFlow(false)

            // Both onSuccess and onError set imageLoaded, so a failed image load ends the wait
            // just as a finished one does.
            val composeView =
                ComposeView(context).apply {
                    setContent {
                        MaterialTheme {
                            Card(
                                modifier = Modifier.fillMaxSize(),
                                colors =
                                    CardDefaults.cardColors(
                                        containerColor = AppColors.white,
                                    ),
                            ) {
                                RecapItem(
                                    modifier = Modifier.fillMaxSize(),
                                    page = page,
                                    imageContent = {
                                        RecapImageLoader(
                                            modifier =
                                                Modifier
                                                    .fillMaxWidth()
                                                    .padding(horizontal = MaterialTheme.spacing.horizontalPadding),
                                            imageUrl = page.imageUrl,
                                            contentDescription = page.headerText,
                                            imageLoader = imageLoader,
                                            onSuccess = { imageLoaded.value = true },
                                            onError = { imageLoaded.value = true },
                                        )
                                    },
                                    listState = listState,
                                    isCapture = true,
                                )
                            }
                        }
                    }
                }

            // Cleanup is posted to the main dispatcher because view changes must run on the main
            // thread. runCatching covers the case where the finally block has already removed or
            // disposed the view.
            cont.invokeOnCancellation {
                CoroutineScope(Dispatchers.Main).launch {
                    runCatching { rootView.removeView(composeView) }
                    runCatching { composeView.disposeComposition() }
                }
            }

            // The work runs in the injected scope rather than in the calling coroutine, and it
            // hands back its result only through cont.
            scope.launch {
                try {
                    composeView.apply {
                        // The translation moves the view out of sight while it stays attached.
                        // draw() still paints it at origin on the capture canvas.
                        translationX = -10000f
                        translationY = -10000f

                        layoutParams =
                            ViewGroup.LayoutParams(
                                1440,
                                2560,
                            )
                    }

                    rootView.addView(composeView)
                    // Measure and layout are called directly with EXACTLY specs, so the content is
                    // sized to 1440x2560 whatever rootView's own size is.
                    composeView.measure(
                        View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY),
                    )
                    composeView.layout(0, 0, 1440, 2560)

                    // Wait for image loading with timeout
                    withTimeoutOrNull(1500) {
                        // first { it } suspends until the flag turns true. If 1500 ms pass first,
                        // withTimeoutOrNull returns null and the capture goes ahead with whatever
                        // has been drawn.
                        imageLoaded.first { it }
                    }

                    // Short extra delay before drawing
                    delay(300)

                    // The bitmap size matches the layout size, so the whole view fills it exactly.
                    val bitmap = createBitmap(1440, 2560)
                    val canvas = Canvas(bitmap)
                    composeView.draw(canvas)

                    cont.resume(bitmap)
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                } finally {
                    // This cleanup runs after both success and failure, so the view is never left
                    // attached to rootView. Errors in it are swallowed so they cannot replace the
                    // result already passed to cont.
                    try {
                        rootView.removeView(composeView)
                    } catch (_: Throwable) {
                    }
                    try {
                        composeView.disposeComposition()
                    } catch (_: Throwable) {
                    }
                }
            }
        }

    /**
     * Pages are captured one after another, and the pairs keep the input order. An empty list
     * returns an empty list. If any capture throws, the exception propagates and the bitmaps
     * already made are not returned.
     */
    suspend fun snapshotPages(
        pages: List<RecapPage>,
        listState: LazyListState,
    ): List<Pair<String, Bitmap>> =
        pages.map { page ->
            page.id to capturePage(page, listState)
        }
}
