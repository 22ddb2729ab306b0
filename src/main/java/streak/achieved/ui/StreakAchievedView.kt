/*
 * Draws the streak-achieved screen: a background and flame driven by one remembered
 * HeaderState.ActiveStreak, a centred count and dog-name text block, the weekly streak row, and a
 * CTA button pinned to the bottom. StreakAchievedView does the layout and passes only slices of
 * data and the click callback down, while TextBlock resolves its plural and fallback strings
 * itself.
 */
package streak.achieved.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import streak2.HeaderState
import streak2.StreakBackground
import streak2.StreakFlame
import galvaria.StreakAchievedData
import app.dogo.resources.ColorRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds

/**
 * Holds no state beyond the remembered header state; the caller supplies data and decides what
 * onCtaClick does.
 */
@Composable
fun StreakAchievedView(
    data: StreakAchievedData,
    onCtaClick: () -> Unit,
) {
    // Keyed on data.currentStreak, so a later change to it updates the
    // background, the flame and the count text.
    val streakState = remember(data.currentStreak) { HeaderState.ActiveStreak(data.currentStreak) }
    Surface(
        color = colorResource(ColorRes.screenBackground),
        contentColor = colorResource(ColorRes.screenContent),

    ) {
        // Box draws its children in order, so the background sits at the back, the column above it
        // and the button on top of both.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier) {
            StreakBackground(
                modifier = Modifier.align(Alignment.TopCenter),
                streakUiType = streakState,
            )
            // Only the column gets status-bar padding, so the background reaches under the status
            // bar while the flame and text start below it.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StreakFlame(
                    streakUiType = streakState,
                )
                // The count is read from streakState rather than data, so it matches the flame and
                // background built from the same key.
                TextBlock(
                    value = streakState.count,
                    text = data.dogName,
                )
                WeeklyStreakView(
                    data = data.weeklyView,
                    modifier = Modifier.padding(top = 32.dp),
                )
            }
            // Placed outside the column, it stays pinned to the bottom of the Box whatever the
            // column's height, with 40dp of padding below it plus the navigation bar inset.
            SimpleYellowButton(
                label = stringResource(ResourceIds2.ctaLabel),
                onClick = onCtaClick,
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .padding(horizontal = 24.dp)
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * The only caller here passes value and text and leaves modifier at its default.
 */
@Composable
private fun TextBlock(modifier: Modifier = Modifier, value: Int, text: String? = null) {
    // A null dog name falls back to the defaultStreakPrefix string; a non-null name is used as
    // given.
    val afterStreakPrefix = text ?: stringResource(ResourceIds2.defaultStreakPrefix)
    Column(
        // Both texts are read out as a single merged node
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = {}
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The value selects the plural form, so a value of 1 and a value of 5 can use different
        // wording.
        Text(
            text = pluralStringResource(StringIds.streakCount, value),
            style = withHeavierFontWeight(MaterialTheme.typography.titleLarge),
            textAlign = TextAlign.Center,
        )
        // The name or the fallback prefix is inserted as the format argument of afterStreakText.
        Text(
            text = stringResource(ResourceIds2.afterStreakText, afterStreakPrefix),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}
