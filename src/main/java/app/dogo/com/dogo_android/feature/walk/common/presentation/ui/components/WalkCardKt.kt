/*
 * Renders a walk card: a rounded Material card holding the walk metrics and one action button,
 * colored by a WalkCardStyle. WalkCard sends data.metrics to Metrics and data.status to the
 * private Button, which picks the button from the tracking state. Both clicks pass the same
 * data.dogIds to the WalkDogSelectionListener, which either ends or starts the walk.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarTracking
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardStyle
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardViewData

@Composable
fun WalkCard(
    data: WalkCardViewData,
    style: WalkCardStyle = WalkCardStyle.Default,
    callback: WalkDogSelectionListener,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier gets navigationBarsPadding so the card stays clear of the system
    // navigation bar; RoundedCornerShape(25) rounds each corner by 25 percent of the card's
    // shorter side.
    Card(
        modifier = modifier.navigationBarsPadding(),
        shape = RoundedCornerShape(25),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // Background comes before padding, so style.backgroundColor also fills the 24 by 16 dp
        // padded area; spacedBy puts 16 dp between metrics and button.
        Column(
            modifier = Modifier
                .background(color = style.backgroundColor)
                .padding(
                    horizontal = 24.dp,
                    vertical = 16.dp,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Metrics(data = data.metrics, colors = style.metricColors)

            Button(
                modifier = Modifier.fillMaxWidth(),
                status = data.status,
                style = style,
                onPrimaryClick = { callback.endWalkForDogs(data.dogIds) },
                onSecondaryClick = { callback.startWalkForDogs(data.dogIds) },
            )

        }
    }
}

@Composable
private fun Button(
    modifier: Modifier = Modifier,
    status: SnackbarTracking,
    style: WalkCardStyle,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Tracked shows the resume button, styled by style.resumeButtonStyle and wired to
    // onPrimaryClick; Untracked shows the pause button with its own styling, wired to
    // onSecondaryClick.
    when (status) {
        is SnackbarTracking.Tracked -> {
            WalkResumeButton(
                modifier = modifier,
                buttonStyle = style.resumeButtonStyle,
                onResume = onPrimaryClick,
            )
        }

        is SnackbarTracking.Untracked -> {
            WalkPauseButton(
                modifier = modifier,
                onPause = onSecondaryClick,
            )
        }
    }
}
