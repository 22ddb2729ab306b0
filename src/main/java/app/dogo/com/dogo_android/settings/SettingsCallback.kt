package app.dogo.com.dogo_android.settings

import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem

/**
 * What the settings layout calls back on its host (bound as the layout's prefsState).
 */
interface PrefsState {
    fun onReminderItemClicked(trainingReminderItem: TrainingReminderItem)
    fun onRefresh()
}

/** The settings fragment implements the layout's callback under this name. */
typealias SettingsCallback = PrefsState
