/*
 * Renders the streak history screen from a VelvaDexData. VelvaDexView draws a StreakBackground
 * first in a Box, then lays a red Scaffold over it, with a back-button top bar and ViewContent as
 * its body. ViewContent stacks a StreakFlame, the header texts and a WeeklyStreakView in a centred
 * column. All of these branch on data.headerState, which sets the flame and background style, the
 * space under the flame, the header wording, and the subtitle's text and colour.
 */
package velvadex

import streak2.HeaderState
import streak2.HeaderState.ActiveStreak
import streak2.HeaderState.FrozenStreak
import streak2.HeaderState.PausedStreak
import streak2.StreakBackground
import streak2.StreakFlame
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.toolbars.AppTopBarDefaults
import app.dogo.com.dogo_android.compose.toolbars.appTopBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import resources.PluralIds
import app.dogo.resources.StringIds
import streak.achieved.ui.WeeklyStreakView
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Red top bar with a white title and a white navigation icon; its back button passes taps straight
 * to onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopAppBar(
    onBackClick: () -> Unit,
) {
    val title = stringResource(StringIds.title_streak_history)
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = colorResource(ColorRes.ui_red),
        navigationIconContentColor = colorResource(ColorRes.white),
        titleContentColor = colorResource(ColorRes.white),
    )

    appTopBar(
        title = title,
        colors = topAppBarColors,
        navigationIcon = {
            AppTopBarDefaults.simpleBackButton(onBackClick)
        },
    )
}

/**
 * Body column: a FrozenStreak gets 44dp of space beneath the flame and other states get none,
 * followed by the texts and then the weekly view with 16dp above it.
 */
@Composable
private fun ViewContent(modifier: Modifier = Modifier, data: VelvaDexData) {
    Column(
        modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StreakFlame(
            modifier = Modifier.padding(bottom = if (data.headerState == FrozenStreak) 44.dp else 0.dp),
            streakUiType = data.headerState,
        )
        VelvaDexTexts(
            data = data,
        )

        WeeklyStreakView(
            modifier = Modifier.padding(top = 16.dp),
            data = data.weeklyStreakViewData,
        )
    }
}

/**
 * Entry point of the screen. The Box draws its children in order, so StreakBackground, aligned to
 * the top centre, sits beneath the Scaffold.
 */
@Composable
fun VelvaDexView(
    data: VelvaDexData,
    onBackClick: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        StreakBackground(
            streakUiType = data.headerState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // Padding modifiers add up, so the content is inset 24dp on each side and sits 64dp below
        // the top bar, because the Scaffold's paddingValues already hold the bar's height.
        Scaffold(
            topBar = {
                TopAppBar(onBackClick = onBackClick)
            },
            containerColor = colorResource(ColorRes.ui_red),
        ) { paddingValues ->
            ViewContent(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 64.dp)
                    .padding(paddingValues),
                data = data
            )
        }
    }
}

/**
 * Shows a header title and then a subtitle, spaced 16dp apart, and the subtitle's text and colour
 * both follow headerState.
 */
@Composable
private fun VelvaDexTexts(modifier: Modifier = Modifier, data: VelvaDexData) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = getHeaderText(headerState = data.headerState),
            color = colorResource(ColorRes.white),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.withHeavierFontWeight(),
        )
        // The box reserves at least 64dp of height, so a short subtitle still takes that space and
        // the weekly view below keeps the same offset.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 64.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both when expressions cover the three HeaderState cases with no else branch, so a
            // new HeaderState case needs a branch here and in getHeaderText before this compiles.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(
                    when (data.headerState) {
                        is ActiveStreak -> StringIds.title_streak_first_day
                        is FrozenStreak -> StringIds.title_streak_frozen
                        is PausedStreak -> StringIds.title_streak_paused
                    },
                ),
                color = colorResource(
                    when (data.headerState) {
                        is ActiveStreak -> ColorRes.content_tint
                        is FrozenStreak -> ColorRes.blue
                        is PausedStreak -> ColorRes.aqua
                    },
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
            )
        }
    }
}

/**
 * Paused and active states show the day count through one plural resource, so a count of 1 and a
 * count of 5 can pick different plural forms. A frozen streak shows a fixed prompt in place of the
 * count.
 */
@Composable
private fun getHeaderText(headerState: HeaderState): String = when (headerState) {
    is PausedStreak -> pluralStringResource(PluralIds.streak_day_count, headerState.count)
    is ActiveStreak -> pluralStringResource(PluralIds.streak_day_count, headerState.count)
    is FrozenStreak -> stringResource(StringIds.title_keep_streak_alive)
}
