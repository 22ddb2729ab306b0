@file:OptIn(ExperimentalMaterial3Api::class)

package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.LazyScrollState
import app.dogo.com.dogo_android.compose.dogoTextStyle
import app.resources.AppColors

/**
 * Surface container for a top bar. Its shadow elevation follows the scroll position of [scrollState].
 * The surface is always drawn in the app background colour; [containerColor] only determines the
 * default [contentColor].
 */
@Composable
fun TopBarSurface(
    scrollState: ScrollableState,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable () -> Unit
) {
    // derivedStateOf turns many scroll changes into one Dp value, so readers are invalidated only
    // when the capped value changes. Here the value is passed to Surface, so each change
    // recomposes it.
    val elevation by remember(scrollState) { derivedStateOf { scrollState.calculateScrollPadding() } }
    Surface(
        modifier = modifier.zIndex(1f),
        color = colorResource(AppColors.backgroundPrimary),
        contentColor = contentColor,
        shadowElevation = elevation,
        content = content
    )
}

/**
 * A top app bar with a centered title and a navigation icon that invokes [onNavClick].
 * Its shadow elevation follows the scroll position of [scrollState].
 *
 * @param title The title text to display
 * @param scrollState Optional scroll state that drives the elevation; without one the bar stays flat.
 * @param actions Action buttons content
 * @param onNavClick Click handler of the navigation icon
 * @param modifier Modifier to apply to the top bar
 */
@Composable
fun DefaultCenteredDogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onNavClick: (() -> Unit)? = null
) {
    // Remembered per scroll state. With null, the elevation is always 0dp.
    val elevation by remember(scrollState) { derivedStateOf { scrollState.calculateScrollPadding() } }

    // Elevation is read inside the graphicsLayer block, so a change only updates the layer and
    // does not recompose the bar.
    Surface(
        modifier = modifier
            .graphicsLayer { shadowElevation = elevation.toPx() },
        color = DogoColors.topBarBackground
    ) {
        // The app bar paints its own container over the surface, so this container colour is what
        // shows behind the title.
        val colors = TopAppBarDefaults.topAppBarColors(
            titleContentColor = colorResource(AppColors.textPrimary),
            navigationIconContentColor = colorResource(AppColors.iconPrimary),
            containerColor = colorResource(AppColors.backgroundPrimary)
        )
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    style = dogoTextStyle(MaterialTheme.typography.titleSmall)
                )
            },
            navigationIcon = {
                NavigationIcons.IconButton(onClick = onNavClick)
            },
            actions = actions,
            colors = colors
        )
    }
}

/**
 * Shadow elevation for a top bar derived from the scroll position: a fifth of the scroll offset,
 * at most 8dp. Lists scrolled past their first item always get 8dp; unsupported or missing states get 0dp.
 */
fun ScrollableState?.calculateScrollPadding(): Dp {
    // Pixel offsets are divided by 5 with integer division and the count is used directly as dp,
    // capped at 8. For example, 23px gives 4.dp and 60px gives 12, which is capped to 8.dp. A null
    // or unlisted state type falls to the else branch and gives 0.dp.
    return when (this) {
        is ScrollState -> (value / 5).coerceAtMost(8).dp
        is LazyListState -> {
            // The offset is only meaningful while the first item is at the top. Once it has
            // scrolled out, the offset is measured within a later item, so the bar stays at the
            // full 8dp instead of flickering as items pass.
            if (firstVisibleItemIndex == 0) {
                (firstVisibleItemScrollOffset / 5).coerceAtMost(8).dp
            } else 8.dp
        }
        is LazyScrollState -> (scrollOffset / 5).coerceAtMost(8).dp
        is LazyGridState -> {
            // As with lists, a grid past its first item keeps the full 8dp, because the offset
            // restarts for each item.
            if (firstVisibleItemIndex == 0) {
                (firstVisibleItemScrollOffset / 5).coerceAtMost(8).dp
            } else 8.dp
        }
        else -> 0.dp
    }
}

/**
 * A top app bar with a centered title.
 * Its shadow elevation follows the scroll position of [scrollState].
 *
 * @param title The title text to display
 * @param colors Colors of the top app bar; the surface uses its container color.
 * @param scrollState Optional scroll state that drives the elevation; without one the bar stays flat.
 * @param actions Action buttons content
 * @param navigationIcon Navigation icon content
 * @param modifier Modifier to apply to the top bar
 */
@Composable
fun DogoCenterAlignedTopBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {}
) {
    // The elevation is derived once per captured scroll state and stays at 0dp when none is given.
    val elevation by remember(scrollState) { derivedStateOf { scrollState.calculateScrollPadding() } }

    // The surface takes the bar's container colour so the shadow edge matches the bar.
    Surface(
        modifier = modifier
            .graphicsLayer { shadowElevation = elevation.toPx() },
        color = colors.containerColor
    ) {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    style = dogoTextStyle(MaterialTheme.typography.titleSmall)
                )
            },
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    }
}

/**
 * A [DogoTopBar] with a back button as navigation icon.
 *
 * @param title The title text to display
 * @param titleTextAlign Alignment of the title text
 * @param scrollState Optional scroll state that drives the elevation; without one the bar stays flat.
 * @param actions Action buttons content
 * @param onBackClick Click handler of the back button
 * @param colors Colors of the top app bar; by default built from the app's color resources.
 * @param modifier Modifier to apply to the top bar
 */
@Composable
fun DefaultDogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    titleTextAlign: TextAlign = TextAlign.Start,
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        titleContentColor = colorResource(AppColors.textPrimary),
        navigationIconContentColor = colorResource(AppColors.iconPrimary),
        containerColor = colorResource(AppColors.backgroundPrimary)
    )
) {
    // This adds only the back button. Elevation, colours and layout all come from DogoTopBar.
    DogoTopBar(
        modifier = modifier,
        title = title,
        titleTextAlign = titleTextAlign,
        colors = colors,
        scrollState = scrollState,
        actions = actions,
        navigationIcon = {
            NavigationIcons.BackIconButton(onBackClick = onBackClick)
        }
    )
}

/**
 * A reusable Dogo top app bar with a full-width title.
 * Its shadow elevation follows the scroll position of [scrollState].
 *
 * @param title The title text to display
 * @param titleTextAlign Alignment of the title text
 * @param colors Colors of the top app bar; the surface uses its container color.
 * @param scrollState Optional scroll state that drives the elevation; without one the bar stays flat.
 * @param actions Action buttons content
 * @param navigationIcon Navigation icon content
 * @param modifier Modifier to apply to the top bar
 */
@Composable
fun DogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    titleTextAlign: TextAlign = TextAlign.Start,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {}
) {
    // Recomposition happens only when the capped elevation changes, not on every scrolled pixel.
    val elevation by remember(scrollState) { derivedStateOf { scrollState.calculateScrollPadding() } }

    // The shadow is applied in the graphics layer, which keeps scroll-driven updates out of
    // composition.
    Surface(
        modifier = modifier
            .graphicsLayer { shadowElevation = elevation.toPx() },
        color = colors.containerColor
    ) {
        // The title fills the width so that titleTextAlign has space to take effect. Otherwise the
        // text is only as wide as itself.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = titleTextAlign,
                    style = dogoTextStyle(MaterialTheme.typography.titleSmall)
                )
            },
            navigationIcon = navigationIcon,
            actions = actions,
            colors = colors
        )
    }
}
