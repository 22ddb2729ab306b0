/*
 * Shows the ongoing walk league's participant rows on a white box and fades them in, then moves
 * the caller's LazyListState to the current user's row. The scroll runs in a LaunchedEffect keyed
 * on that row's index, so it runs again only when the user's position in the list changes, not on
 * every recomposition.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard.ongoing.presentation.ui.components

import reporting.ErrorReporter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.coroutines.cancellation.CancellationException

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.InitialFadeIn
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeaderboardItem
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui.LeaderboardParticipantList

@Composable
fun OngoingLeaderboardView(data: OngoingWalkLeagueViewData, scrollState: LazyListState) {
    val participants = data.participants
    // indexOfFirst gives -1 when no Participant row has isYou set, and the check below then skips
    // scrolling entirely.
    val itemToScrollTo = participants.indexOfFirst { it is LeaderboardItem.Participant && it.isYou }

    LaunchedEffect(itemToScrollTo) {
        if (itemToScrollTo >= 0) {
            try {
                // scrollToItem jumps straight to the row without animating.
                scrollState.scrollToItem(itemToScrollTo)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    InitialFadeIn {
        Box(
            modifier = Modifier.fillMaxWidth()
                .background(AppColors.white),
        ) {
            LeaderboardParticipantList(
                items = participants,
                state = scrollState,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .background(AppColors.cream),
            )
        }
    }
}
