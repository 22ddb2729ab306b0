/*
 * Keeps the whistle's tone player and frequency: the starting value is read from preferences,
 * defaulted and clamped, then playback calls go straight to the player and saves go back to
 * preferences.
 */
package app.dogo.com.dogo_android.tools.whistle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.PreferenceService

class WhistleViewModel(private val preferenceService: PreferenceService) : ViewModel() {

	companion object {}

	private val tonePlayer = TunePlayer()
	private fun getDefaultFrequency() = 10966f

	// A stored value of 0 means no frequency was saved yet
	private fun getInitialFrequency(): Float {
		val frequency = preferenceService.getWhistleFrequency().let {
			if (it == 0f) getDefaultFrequency()
			else it
		}

		// Keeps the value within 67 to 22000; for example, a stored 30000 becomes 22000.
		return frequency.coerceAtLeast(67f).coerceAtMost(22000f)
	}

	/**
	 * Set once at construction, and none of these methods write to it later.
	 */
	val frequency: MutableLiveData<Float> = MutableLiveData(getInitialFrequency())

	fun updateFrequency(frequency: Float) {
		tonePlayer.frequency = frequency.toDouble()
	}

	fun playFrequency(frequency: Float) {
		tonePlayer.frequency = frequency.toDouble()
		tonePlayer.startPlaying(viewModelScope)
	}

	fun stop() {
		tonePlayer.stopPlaying()
	}

	fun saveFrequency(frequency: Float) {
		preferenceService.setWhistleFrequency(frequency)
	}
}
