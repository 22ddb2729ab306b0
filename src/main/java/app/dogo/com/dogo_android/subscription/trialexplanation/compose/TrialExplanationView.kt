/*
 * Draws the free-trial explanation screen from a TrialExplanationViewData: a title, the trial
 * length and a reminder switch, with a Finish button held at the bottom. The view keeps no state
 * of its own: the switch shows data.isReminderChecked, and both user actions are handed to the
 * caller's callbacks.
 */
package app.dogo.com.dogo_android.subscription.trialexplanation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.R

/**
 * Explains the free trial: its length, a switch for a reminder before it ends, and Finish.
 */
@Composable
fun TrialExplanationView(
    data: TrialExplanationViewData,
    onFinishTapped: () -> Unit,
    onSwitchCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column fills the screen inside 24 dp of padding and puts 16 dp between its children, the
    // Spacer included.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.trial_explanation_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        // freeTrialDays is passed twice: once to pick the plural form and once as the format
        // argument, so 7 picks the plural form for 7 and fills in "7".
        Text(
            text = pluralStringResource(R.plurals.free_trial_days, data.freeTrialDays, data.freeTrialDays),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives this label all the width the switch leaves over, which keeps the
            // switch against the right edge.
            Text(
                text = stringResource(R.string.trial_explanation_reminder),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The switch only reports a new value. It moves only when the caller changes
            // data.isReminderChecked, for example through
            // TrialExplanationViewData.onCheckedChange.
            Switch(checked = data.isReminderChecked, onCheckedChange = onSwitchCheckedChanged)
        }
        // Because the column fills the screen, this weighted Spacer takes the leftover height and
        // pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Button(onClick = onFinishTapped, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.trial_explanation_finish))
        }
    }
}
