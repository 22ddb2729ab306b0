package app.dogo.com.dogo_android.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.repository.domain.SettingsResults
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem

/**
 * What the settings layout reads from its account state (bound as the layout's accountState):
 * the loaded account and subscription rows, the training reminder that its switch turns on or off,
 * and whether work is in progress.
 */
abstract class AccountState : ViewModel() {
    abstract val settings: LiveData<SettingsResults?>
    abstract val isLoading: LiveData<Boolean>
    abstract val trainingReminder: LiveData<TrainingReminderItem?>
}
