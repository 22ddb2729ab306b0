/*
 * Renders a full-screen streak freeze prompt with three layers: a streak background pinned to the
 * top, a centered flame with a title and description, and a yellow call-to-action button at the
 * bottom. A single HeaderState.FrozenStreak value is remembered and passed to both the background
 * and the flame, so the two parts always show the same streak state. Button taps go straight to
 * the caller's onCtaClick. The screen keeps no other state and takes no other input.
 */
package pridarex

import streak2.StreakFlame
import streak2.StreakBackground
import streak2.HeaderState
import app.dogo.resources.ColorRes
import resources.ResourceIds
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

@Composable
private fun InformationTexts(
    modifier: Modifier = Modifier,
    state: HeaderState,
) {
    Column(
        modifier = modifier
            .padding(vertical = 24.dp)
            .semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StreakFlame(streakUiType = state)
        Text(
            text = stringResource(ResourceIds.streak_freeze_title),
            modifier = Modifier.padding(top = 36.dp),
            color = colorResource(ColorRes.text_color),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
        )
        Text(
            text = stringResource(ResourceIds.streak_freeze_description),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(ColorRes.text_color),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun PridaRexScreen(
    onCtaClick: () -> Unit,
) {
    // Remembered once and shared, so the background and the flame receive the same state object
    // across recompositions.
    val state = remember { HeaderState.FrozenStreak }
    // Box stacks its children in declaration order, and each child sets its own alignment. The
    // button is declared last, so it is drawn on top of the background and the texts.
    Box {
        StreakBackground(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            streakUiType = state,
        )
        InformationTexts(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp),
            state = state,
        )
        SimpleYellowButton(
            modifier = Modifier
                .padding(bottom = 40.dp)
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            label = stringResource(ResourceIds.streak_freeze_cta),
            onClick = onCtaClick,
        )
    }
}
