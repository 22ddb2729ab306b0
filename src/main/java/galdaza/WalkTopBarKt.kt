/*
 * Draws a white top app bar with two circular icon buttons in its actions slot and optional
 * content below it, all on one Surface whose shadow grows as a supplied scrollable state scrolls.
 * WalkTopBar turns the scroll state into an elevation through computeScrollElevation, wrapped in
 * derived state, and applies it to the Surface's graphics layer. ToolbarIcon draws each action
 * button.
 */
package galdaza

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ScrollStateHolder
import res.R
import theme.dimens

/**
 * Draws the drawable at the theme's icon size, clipped to a circle, inside an IconButton that
 * handles the click.
 */
@Composable
private fun ToolbarIcon(@DrawableRes icon: Int, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Image(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(MaterialTheme.dimens.iconSize).clip(CircleShape)
        )
    }
}

// Shadow elevation follows the scroll position, capped at 8dp.
private fun ScrollableState.computeScrollElevation(): Dp {
    // Pixels are divided by 5 with integer division, so a ScrollState value of 25 gives 5.dp, 60
    // gives 12 and is capped to 8.dp, and values 0 to 4 give 0.dp.
    return when (this) {
        is ScrollState -> (value / 5).coerceAtMost(8).dp
        is LazyListState -> if (firstVisibleItemIndex == 0) {
            (firstVisibleItemScrollOffset / 5).coerceAtMost(8).dp
        } else {
            // The offset only measures the first visible item, so once item 0 has scrolled out of
            // view the shadow stays at the cap.
            8.dp
        }
        is ScrollStateHolder -> (scrollOffset / 5).coerceAtMost(8).dp
        is LazyGridState -> if (firstVisibleItemIndex == 0) {
            (firstVisibleItemScrollOffset / 5).coerceAtMost(8).dp
        } else {
            // Grids follow the list rule: a scaled offset while item 0 is visible, otherwise the
            // cap.
            8.dp
        }
        else -> 0.dp
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalkTopBar(
    scrollState: ScrollableState,
    onPlaceClick: () -> Unit,
    onWalkClick: () -> Unit,
    content: @Composable () -> Unit = {},
) {
    // The container color is read again for the Surface, so the bar and the area around the
    // content share one background.
    val topBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppColors.white,
        navigationIconContentColor = AppColors.midBlue,
        titleContentColor = AppColors.midBlue,
    )
    // Keying remember on scrollState rebuilds the derived state when a different state is passed.
    // derivedStateOf only signals a change when the computed Dp changes, not on every scrolled
    // pixel.
    val elevation by remember(scrollState) {
        derivedStateOf { scrollState.computeScrollElevation() }
    }
    // Elevation is read inside the graphicsLayer block, so changes update the layer's shadow
    // there.
    Surface(
        modifier = Modifier.graphicsLayer { shadowElevation = elevation.toPx() },
        color = topBarColors.containerColor,
    ) {
        Column {
            // The title is empty and both buttons sit in the actions slot, so they are laid out at
            // the bar's end.
            TopAppBar(
                title = {},
                actions = {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.itemSpacing),
                        modifier = Modifier.statusBarsPadding()
                            .padding(
                                start = MaterialTheme.dimens.contentPadding,
                                top = MaterialTheme.dimens.contentPadding,
                                end = MaterialTheme.dimens.endPadding,
                                bottom = MaterialTheme.dimens.contentPadding,
                            ),
                    ) {
                        ToolbarIcon(
                            icon = R.drawable.loc_icon_enabled,
                            contentDescription = stringResource(R.string.placetag_my_places),
                            onClick = { onPlaceClick() }
                        )
                        ToolbarIcon(
                            icon = R.drawable.ic_walk_your_dogs,
                            contentDescription = stringResource(R.string.walk_bottom_menu_walk),
                            onClick = { onWalkClick() }
                        )
                    }
                },
                colors = topBarColors,
            )
            // The content is drawn below the bar inside the same Surface, so it sits under the
            // same shadow and color.
            content()
        }
    }
}
