/*
 * Entry points over the app's top bars that take extra or differently named parameters and forward
 * them unchanged. Where two parameters mean the same thing, the first non-null one wins. For
 * example, centeredDogoTopBar(scrollState = null, scrollBehavior = s) passes s. If both are given,
 * scrollState is used and scrollBehavior is ignored, and defaultDogoTopBar treats onBackClick and
 * onBack the same way. The file-level opt-in allows the Material 3 APIs marked experimental.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [DefaultCenteredDogoTopBar] with a back button; [scrollBehavior] is another name for [scrollState]. */
@Composable
fun centeredDogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    scrollState: ScrollableState? = null,
    scrollBehavior: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
) = DefaultCenteredDogoTopBar(
    modifier = modifier,
    title = title,
    scrollState = scrollState ?: scrollBehavior,
    actions = actions,
    onNavClick = onBackClick,
)

/** [DefaultDogoTopBar]; [onBack] is another name for [onBackClick]. */
@Composable
fun defaultDogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) = DefaultDogoTopBar(
    modifier = modifier,
    title = title,
    scrollState = scrollState,
    actions = actions,
    onBackClick = onBackClick ?: onBack,
)

/**
 * Passes colors, actions and navigationIcon straight to DogoTopBar. The navigation icon defaults
 * to an empty slot, so no back button appears unless the caller supplies one, such as
 * NavigationIcons.BackIconButton.
 */
@Composable
fun dogoTopBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
) = DogoTopBar(
    modifier = modifier,
    title = title,
    colors = colors,
    scrollState = scrollState,
    actions = actions,
    navigationIcon = navigationIcon,
)

/**
 * Takes the same parameters and calls the same DogoTopBar as dogoTopBar, so either name draws an
 * identical bar.
 */
@Composable
fun appTopBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollState: ScrollableState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
) = DogoTopBar(
    modifier = modifier,
    title = title,
    colors = colors,
    scrollState = scrollState,
    actions = actions,
    navigationIcon = navigationIcon,
)

/** A back-button bar titled [card] whose shadow follows [scrollState]. */
@Composable
fun ScrollingToolbar(
    card: String,
    scrollState: ScrollState,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier,
) = DefaultDogoTopBar(modifier = modifier, title = card, scrollState = scrollState, onBackClick = onClickBack)
