package app.dogo.com.dogo_android.subscription.trialexplanation.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What the free-trial explanation shows: the trial length and whether the reminder before the
 * trial ends is switched on (observable, so the switch redraws when it changes).
 */
class TrialExplanationViewData(val freeTrialDays: Int) {

    var isReminderChecked: Boolean by mutableStateOf(false)
        private set

    fun onCheckedChange(isChecked: Boolean) {
        isReminderChecked = isChecked
    }
}
