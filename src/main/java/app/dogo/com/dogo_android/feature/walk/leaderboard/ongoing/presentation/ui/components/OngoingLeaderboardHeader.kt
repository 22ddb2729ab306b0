/*
 * Draws the header of an ongoing walk leaderboard: the current league's name and info text above a
 * horizontally scrolling row of league cups. WalkLeaderboardHeader finds the Current entry in the
 * list, shows CurrentLeagueDescription without details, then passes the whole list to
 * LeagueCupRow. LeagueCupRow scrolls to the current cup when it first appears, and LeagueCup draws
 * each cup according to whether its league is Completed, Current or Pending.
 * CurrentLeagueDescription can also show the user's place and the time left when showDetails is
 * true.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppSpacer
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components.OngoingWalkLeagueViewData.LeagueState
import app.dogo.resources.DrawableRes
import resources.PluralRes
import resources.StringRes

/**
 * Lays out every league as a cup in one horizontal row, in the order given, and scrolls so the
 * current league is visible.
 */
@Composable
fun LeagueCupRow(
    leagues: List<LeagueState>,
    modifier: Modifier = Modifier
) {
    // indexOfFirst gives -1 when no entry is Current; for [Completed, Current, Pending] it gives
    // 1.
    val currentLeagueIndex = leagues.indexOfFirst { it is LeagueState.Current }
    val listState = rememberLazyListState()

    // Bring the current league into view once the row is shown.
    LaunchedEffect(Unit) {
        // With a Unit key the effect runs once while the row stays composed, so a later change to
        // leagues does not scroll again; with no Current league nothing scrolls.
        if (currentLeagueIndex >= 0) {
            listState.animateScrollToItem(currentLeagueIndex)
        }
    }
    // Bottom alignment lines the cups up along their lower edges.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        items(leagues) { league ->
            LeagueCup(league = league)
        }
    }
}



/**
 * Draws one cup in a box of fixed height, so every item in the row has the same height whatever
 * its state.
 */
@Composable
private fun LeagueCup(
    league: LeagueState,
    modifier: Modifier = Modifier
) {
    val cupSize = 66.dp
    // The box is cupSize + 19dp = 85dp tall, giving Completed and Pending cups 19dp of space above
    // them once bottom-centered. The Current cup and its marker stack in a Column inside the same
    // box.
    Box(
        modifier = modifier
            .height(19.dp + cupSize),
        contentAlignment = Alignment.BottomCenter
    ) {

        when (league) {
            is LeagueState.Completed -> {
                SimpleAsyncImageLoader(
                    modifier = Modifier.size(cupSize),
                    url = league.content.completedImageUrl,
                    contentDescription = stringResource(StringRes.leagueCupDescription)
                )
            }

            is LeagueState.Current -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The current league shows its completedImageUrl image, the same field a
                    // Completed league uses, with the marker image drawn underneath.
                    SimpleAsyncImageLoader(
                        modifier = Modifier.size(cupSize),
                        url = league.content.completedImageUrl,
                        contentDescription = stringResource(StringRes.leagueCupDescription)
                    )
                    Image(
                        painter = painterResource(
                            id = DrawableRes.currentLeagueMarker
                        ),
                        contentDescription = null,
                    )
                }
            }

            is LeagueState.Pending -> {
                // Pending leagues use a local drawable instead of a loaded image, and
                // contentDescription null leaves them unlabelled for accessibility services.
                Image(
                    painter = painterResource(
                        id = DrawableRes.pendingLeagueCup
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(cupSize)
                )
            }
        }
    }
}

/**
 * Shows a league icon tinted midBlue beside the name; weight(1f) gives the name all remaining
 * width in the row.
 */
@Composable
private fun LeagueName(name: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = DrawableRes.leagueIcon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors.midBlue)
        )
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = AppColors.midBlue,
            style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
        )
    }
}

/**
 * Picks the days or hours plural resource from the TimeLeft variant. The count is passed both as
 * the quantity and as the format argument, so 3 days selects the form for 3 and inserts 3.
 */
@Composable
private fun TimeLeft(timeLeft: OngoingWalkLeagueViewData.TimeLeft) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableRes.timeLeftIcon),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppColors.midBlue)
        )
        Text(
            text = when (timeLeft) {
                is OngoingWalkLeagueViewData.TimeLeft.Days -> pluralStringResource(PluralRes.daysLeft, timeLeft.days, timeLeft.days)
                is OngoingWalkLeagueViewData.TimeLeft.Hours -> pluralStringResource(PluralRes.hoursLeft, timeLeft.hours, timeLeft.hours)
            },
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
        )
    }
}


/**
 * Shows the league name and an info line, which uses the highest-league text when isHighestLeague
 * is true and the regular text otherwise. When showDetails is true, the user's place and the time
 * left follow below.
 */
@Composable
fun CurrentLeagueDescription(
    league: LeagueState.Current,
    modifier: Modifier = Modifier,
    showDetails: Boolean = true
) {
    Column(
        modifier = modifier
    ) {
        LeagueName(league.content.name)
        AppSpacer(height = 10.dp)
        Text(
            text = if (league.isHighestLeague) {
                stringResource(StringRes.highestLeagueInfo)
            } else {
                stringResource(StringRes.regularLeagueInfo)
            },
            color = AppColors.midBlue,
            style = MaterialTheme.typography.labelLarge
        )

        if (showDetails) {
            AppSpacer(height = 4.dp)
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // userPlace is both the plural quantity and the number formatted into the text.
                val userPlaceText = pluralStringResource(
                    PluralRes.userPlace,
                    league.userPlace,
                    league.userPlace
                )

                // weight(1f) lets the place text fill the row and pushes TimeLeft to its end.
                Text(
                    text = userPlaceText,
                    modifier = Modifier.weight(1f),
                    color = AppColors.forestGreen,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight(),
                )

                TimeLeft(league.timeLeft)
            }
        }
    }
}


@Composable
fun WalkLeaderboardHeader(data: List<LeagueState>) {
    // Uses the first Current entry only; when the list has none, nothing is drawn, not even the
    // cup row.
    val currentLeague = data.filterIsInstance<LeagueState.Current>().firstOrNull()

    if (currentLeague != null) {
        Column(
            modifier = Modifier.padding(top = 6.dp)
        ) {
            // showDetails is false here, so the place and time-left row are left out of this
            // header.
            CurrentLeagueDescription(
                currentLeague,
                Modifier.padding(horizontal = 24.dp),
                showDetails = false
            )
            AppSpacer(height = 24.dp)
            // The full list is passed so completed and pending cups appear alongside the current
            // one.
            LeagueCupRow(leagues = data)
        }
    }
}
