@file:OptIn(ExperimentalMaterial3Api::class)

package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.scrollElevation

/** The shadow of a top bar over [scrollState]'s content: none at the top, up to 8dp once scrolled. */
fun topBarElevation(scrollState: ScrollableState?): Dp = scrollElevation(scrollState)

/** A bar over scrolled content whose shadow follows the scroll, holding [content]. */
@Composable
fun ScrollAwareToolbar(
    scrollState: ScrollableState,
    modifier: Modifier = Modifier,
    color: Color = DogoColors.topBarBackground,
    content: @Composable () -> Unit,
) {
    val elevation by remember(scrollState) { derivedStateOf { topBarElevation(scrollState) } }
    Surface(
        modifier = modifier.fillMaxWidth().zIndex(1f),
        color = color,
        shadowElevation = elevation,
        content = content,
    )
}

@Composable
fun DogoCollapsingTopBar(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = ScrollAwareToolbar(scrollState = scrollState, modifier = modifier, content = content)

/**
 * A bottom bar whose top shadow shows while there is content below it. Give [scrollState] or
 * [lazyListState]; [content] is the bar's content.
 */
@Composable
fun bottomBarSurface(
    modifier: Modifier = Modifier,
    scrollState: ScrollableState? = null,
    lazyListState: LazyListState? = null,
    color: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit = {},
) {
    val state = scrollState ?: lazyListState
    val elevation by remember(state) {
        derivedStateOf {
            when (state) {
                is ScrollState -> ((state.maxValue - state.value) / 5).coerceIn(0, 24).dp
                null -> 0.dp
                else -> if (state.canScrollForward) 24.dp else 0.dp
            }
        }
    }
    Surface(
        modifier = modifier.zIndex(1f),
        color = color,
        shadowElevation = elevation,
        content = content,
    )
}

/** A bottom bar over [listState]'s list, with its scroll shadow, holding [content]. */
@Composable
fun BottomBar(listState: LazyListState, modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) =
    bottomBarSurface(modifier = modifier, lazyListState = listState, content = content)
