/*
 * Builds the composable lambda for the courses list, reading screen data from the State when the
 * slot composes so that later updates recompose it. The caller supplies the pull-to-refresh and
 * scroll states, which are chained onto one full-size modifier for the list content.
 */
package courses.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.pullrefresh.PullRefreshState
import app.dogo.com.dogo_android.compose.pullrefresh.pullRefresh

// Content shown inside the list's AnimatedVisibility; renders nothing until screen data is available.
internal fun coursesListContentSlot(
    listState: State<CoursesListScreenData?>,
    paddingValues: PaddingValues,
    pullRefreshState: PullRefreshState,
    scrollState: ScrollState,
    callbacks: CoursesListCallbacks,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val screenData = listState.value

    if (screenData != null) {
        // Only the top padding is forwarded, so the other insets in paddingValues are not applied
        // to the list here.
        ListContent(
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .verticalScroll(scrollState),
            screenData.listData,
            callbacks,
            paddingValues.calculateTopPadding(),
        )
    }
}
