/*
 * Pull-to-refresh for the app's screens, passing everything on to the Material library's
 * experimental pull refresh, which the file-level opt-in allows. rememberPullRefreshState wraps
 * the remembered Material state in a PullRefreshState. The pullRefresh modifier and
 * PullRefreshIndicator then unwrap that same Material state through its internal field, so the
 * gesture and the spinner share one state object that the screen holds.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.dogo.com.dogo_android.compose.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshDefaults as MaterialPullRefreshDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material.pullrefresh.PullRefreshIndicator as MaterialPullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState as MaterialPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh as materialPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as materialRememberPullRefreshState

/** Pull-to-refresh state; the work is done by the Material library's pull refresh. */
class PullRefreshState internal constructor(internal val state: MaterialPullRefreshState)

/**
 * A new wrapper is built on each recomposition, but the Material state inside it is the remembered
 * one, so pull progress survives recomposition. The refreshing flag and onRefresh are passed on as
 * given.
 */
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = PullRefreshDefaults.refreshThreshold,
    refreshingOffset: Dp = MaterialPullRefreshDefaults.RefreshingOffset,
): PullRefreshState = PullRefreshState(
    materialRememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh,
        refreshThreshold = refreshThreshold,
        refreshingOffset = refreshingOffset,
    ),
)

/** Lets the content be pulled down to refresh with [state]. */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    materialPullRefresh(state.state, enabled)

/**
 * Draws the spinner for the wrapped Material state. It defaults to a white background and no
 * scaling, and every argument goes through unchanged.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    contentColor: Color = Color(0xFF00B970),
    scale: Boolean = false,
) = MaterialPullRefreshIndicator(
    refreshing = refreshing,
    state = state.state,
    modifier = modifier,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    scale = scale,
)
