package app.dogo.com.dogo_android.compose

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clickable with the Material ripple, bounded to the element's shape. */
fun Modifier.rippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = ripple(), enabled = enabled, onClick = onClick)

/** Clickable that ignores a second click within half a second, so a double tap acts once. */
fun Modifier.safeClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    return composed {
        val lastClick = remember { LongArray(1) }
        clickable(enabled = enabled) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick[0] >= 500L) {
                lastClick[0] = now
                onClick()
            }
        }
    }
}

/** Disabled content at the Material disabled opacity (0.38). */
fun Modifier.enabledAlpha(enabled: Boolean): Modifier = alpha(if (enabled) 1f else 0.38f)

/** Index of the pager's last page. */
@JvmName("lastPageIndexOf")
fun lastPageIndex(pager: PagerState): Int = pager.pageCount - 1

fun PagerState.lastPageIndex(): Int = pageCount - 1

/** Shadow under a bar over scrolled content: a fifth of the scrolled pixels as dp, at most 8dp. */
fun scrollElevation(scrollState: ScrollableState?): Dp = when (scrollState) {
    is ScrollState -> (scrollState.value / 5).coerceAtMost(8).dp
    is LazyListState -> lazyListScrollOffset(scrollState).coerceAtMost(8.dp)
    else -> 0.dp
}

/** How far a list has scrolled as dp (a fifth of the pixels), at most 24dp; past the first item it is 24dp. */
fun lazyListScrollOffset(listState: LazyListState): Dp =
    if (listState.firstVisibleItemIndex == 0) (listState.firstVisibleItemScrollOffset / 5).coerceAtMost(24).dp else 24.dp

/** How far a column has scrolled as dp (a fifth of the pixels), at most 24dp. */
fun scrollOffset(scrollState: ScrollState): Dp = (scrollState.value / 5).coerceAtMost(24).dp

fun scrollOffset(listState: LazyListState): Dp = lazyListScrollOffset(listState)

/** A list's scroll state with its viewport height and scrolled pixels, for bars that follow the scroll. */
class LazyScrollState(
    val viewportHeight: Int = 0,
    val scrollOffset: Int = 0,
) : ScrollableState by ScrollableState({ 0f })

/** Tracks the first visible item of a list that is scrolled by someone else. */
class ScrollTrackerState(
    firstVisibleItem: Int = 0,
) : ScrollableState by ScrollableState({ 0f }) {
    var firstVisibleItem: Int = firstVisibleItem
        private set

    fun updateFirstVisibleItem(index: Int) {
        firstVisibleItem = index
    }
}
