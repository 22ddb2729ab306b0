/*
 * Draws the leaderboard summary screen: a decoration image, the league banner, a line stating the
 * user's place and a fixed-height participant list, with a continue button laid over the bottom.
 * SummaryLeaderboardView reads everything from one SummaryLeaderboard, taking the place from
 * getProgressIndex and the rows from participants. The list's LazyListState comes from the caller
 * and is passed down unchanged, so the caller owns the scroll position. When the list first enters
 * composition it jumps once to the first row marked isYou.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.summary.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.InitialFadeIn
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui.LeaderboardParticipantList
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui.LeagueGradients
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui.LeagueNameBanner
import logging.ErrorReporter
import app.dogo.resources.DrawableRes
import app.dogo.resources.StringIds
import resources.StringRes

/**
 * Layers the remote decoration image over a bundled background drawable stretched to full width;
 * the remote image sits centred at the bottom, raised by 38dp of padding.
 */
@Composable
private fun Decoration(
    decorationUrl: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(DrawableRes.decorationBackground),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth)
        SimpleAsyncImageLoader(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 38.dp),
            model = decorationUrl,
            contentDescription = stringResource(StringRes.decorationDescription)
        )
    }
}

/**
 * Frames the shared participant list with rounded corners and a 3dp white border.
 */
@Composable
private fun SumamryLeaderboardParticipantList(
    participants: List<LeaderboardItem.Participant>,
    modifier: Modifier = Modifier,
    state: LazyListState
) {

    // Scrolls the list to the current user's entry
    LaunchedEffect(Unit) {
        // The Unit key runs this once per entry into composition, so a later change to
        // participants does not scroll again.
        try {
            // indexOfFirst yields -1 when no participant is marked isYou; with several marked, the
            // first one wins.
            val index = participants.indexOfFirst { it.isYou }
            state.scrollToItem(index, 0)
        } catch (e: Exception) {
            // Exceptions from the lookup or the scroll are reported here and not rethrown.
            ErrorReporter.d(e)
        }
    }

    // Clip comes before border and both use the same 10 percent corner shape, so rows are cut to
    // the curve the border traces.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10))
            .border(3.dp, AppColors.white, shape = RoundedCornerShape(10))
    ) {
        LeaderboardParticipantList(items = participants, state = state, enabled = false)
    }
}


@Composable
fun SummaryLeaderboardView(
    data: SummaryLeaderboard,
    scrollState: LazyListState,
    onContinue: () -> Unit
) {

    // Shared by the gradient column and the button so the button's edges line up with the content
    // above it.
    val padH = 24.dp

    InitialFadeIn {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(AppColors.SurfaceColors.blushPink)
        ) {
            // Aligned to the top while the button sits at the bottom of the same Box, so a tall
            // column can run underneath the button.
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Decoration(data.content.completedImageUrl)
                // Fills the height below the decoration with the league gradient; its horizontal
                // padding insets the banner, text and list.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LeagueGradients.getLeagueGradient())
                        .padding(horizontal = padH),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LeagueNameBanner(
                        league = data.content
                    )
                    VerticalSpacer(height = 16.dp)

                    // The place is passed twice: once to pick the plural form and once as the
                    // number formatted into the text, so place 3 shows 3.
                    Text(
                        text = pluralStringResource(id = StringIds.summaryPlace, data.getProgressIndex(), data.getProgressIndex()),
                        color = AppColors.darkTeal,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight()
                    )
                    VerticalSpacer(height = 30.dp)
                    // The fixed 250dp height gives the lazy list bounded space inside the column.
                    SumamryLeaderboardParticipantList(
                        participants = data.participants,
                        modifier = Modifier.height(250.dp),
                        state = scrollState
                    )
                }
            }

            // Drawn after the column so it overlays it; navigationBarsPadding comes before the
            // 24dp padding, so that gap is measured above the system navigation bar.
            dogoButton(
                text = stringResource(StringRes.continueLabel),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 24.dp)
                    .padding(horizontal = padH),
                onClick = onContinue
            )
        }
    }
}
