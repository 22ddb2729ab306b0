/*
 * Forwards preference changes to a callback only when the changed key is clicker_sound_id; any
 * other key, or a null key, is ignored.
 */
package clicker

import android.content.SharedPreferences

class SoundPreferenceListener(private val listener: SoundChangeCallback) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "clicker_sound_id") {
            listener.onClickerSoundChanged()
        }
    }

    interface SoundChangeCallback {
        fun onClickerSoundChanged()
    }
}
