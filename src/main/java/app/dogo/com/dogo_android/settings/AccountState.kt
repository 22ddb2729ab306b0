package app.dogo.com.dogo_android.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.repository.domain.SettingsResults

/**
 * What the settings layout reads from its account state (bound as the layout's accountState):
 * the loaded account and subscription rows and whether work is in progress.
 */
abstract class AccountState : ViewModel() {
    abstract val settings: LiveData<SettingsResults?>
    abstract val isLoading: LiveData<Boolean>
}
