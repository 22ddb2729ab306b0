/*
 * Holds the sound chosen in the picker and sits between the preference store and the sound player.
 * The saved id is loaded at creation. selectSound changes only the in-memory choice and plays it,
 * and nothing is stored until saveSelection writes the id and emits the event that closes the
 * dialog. The player is stopped when the view model is cleared.
 */
package clicker

import livedata.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.DeviceInfoHelper
import resources.R

class SoundPickerViewModel(private val preferenceService: PreferenceService, private val clickerSoundPlayer: DeviceInfoHelper) : ViewModel() {

    private val _playEvents = Event<Int>()
    val playEventsLiveData: LiveData<Int> = _playEvents

    private val _saveEvents = Event<Boolean>()
    val saveEventsLiveData: LiveData<Boolean> = _saveEvents

    var selectedSound: Int = 0
        private set

    init {
        clickerSoundPlayer.setOnSoundPlayedListener(::onSoundPlayed)
        selectedSound = preferenceService.getClickerSoundId()
    }

    /**
     * The name and index are ignored: every played sound posts the same warning string resource
     * and returns true.
     */
    private fun onSoundPlayed(name: String, index: Int): Boolean {

        _playEvents.value = R.string.add_habit_sound_play_warning
        return true
    }

    fun saveSelection() {
        preferenceService.setClickerSoundId(selectedSound)
        _saveEvents.value = true
    }

    fun selectSound(index: Int) {
        selectedSound = index
        clickerSoundPlayer.setSound(index)
    }

    override fun onCleared() {
        super.onCleared()
        clickerSoundPlayer.stop()
    }
}
