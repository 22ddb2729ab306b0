/*
 * Composables for a locked leaderboard screen. LockedLeaderboardView picks between the gradient
 * LockedLeaderboard list and a fading-in plain list, depending on whether its data argument is
 * null. Both lists use the caller's LazyListState, so the scroll position is held by the caller
 * across either branch. LockedLeaderboardHeader builds a current-league description and a cup row
 * from league states, and EmptyLeague frames content in a bordered mint card. The inner content of
 * cards and list items comes from LockedLeaderboardComposables, which receives the enclosing
 * scope.
 */
package leaderboard.locked.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.InitialFadeIn
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.CurrentLeagueDescription
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.LeagueCupRow
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData.LeagueState
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData.LeagueState.Current
import theme.dimensions

@Composable
fun EmptyLeague() {
    Card(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.dimensions.contentPadding),
        colors = CardDefaults.cardColors().copy(containerColor = AppColors.mintGreen),
        border = BorderStroke(MaterialTheme.dimensions.borderWidth, AppColors.butter),
    ) {
        // Passes the Card's ColumnScope, so the delegated content can use column-only modifiers.
        LockedLeaderboardComposables.cardContent(this)
    }
}

@Composable
fun LockedLeaderboard(scrollState: LazyListState) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    0f to AppColors.Gradient.fog,
                    0.675f to AppColors.Gradient.sunnyYellow,
                ),
            ),
        state = scrollState,
        contentPadding = PaddingValues(horizontal = MaterialTheme.dimensions.contentPadding, vertical = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            // Here `this` is the LazyItemScope of the single list item.
            LockedLeaderboardComposables.infoContent(this)
        }
    }
}

@Composable
fun LockedLeaderboardHeader(leagues: List<LeagueState>) {
    // Only the first Current entry is used. If there is none, the header shows just the spacer and
    // the cup row.
    val current = leagues.filterIsInstance<Current>().firstOrNull()

    // An empty list draws nothing at all, including no top padding.
    if (leagues.isNotEmpty()) {
        Column(
            modifier = Modifier
                .padding(top = MaterialTheme.dimensions.sectionSpacing),
        ) {
            current?.let {
                CurrentLeagueDescription(
                    league = it,
                    modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.contentPadding),
                    false,
                )
            }
            VerticalSpacer(height = MaterialTheme.dimensions.contentPadding)
            LeagueCupRow(leagues = leagues)
        }
    }
}

@Composable
fun LockedLeaderboardView(scrollState: LazyListState, lockedLeaderboard: LockedLeaderboard?) {
    // The branch depends only on whether lockedLeaderboard is null.
    if (lockedLeaderboard != null) {
        LockedLeaderboard(scrollState)
    } else {
        // Without leaderboard data a fading-in list is shown instead
        InitialFadeIn {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = MaterialTheme.dimensions.contentPadding),
                state = scrollState,
            ) {
                item {
                    LockedLeaderboardComposables.itemContent(this)
                }
            }
        }
    }
}
