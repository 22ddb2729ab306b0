package app.dogo.com.dogo_android.util

import android.content.Context
import app.dogo.resources.ResourceIds2
import kotlinx.coroutines.flow.StateFlow

/**
 * The sound picker's player: [setSound] plays the chosen clicker sound and hands its name and
 * index to the listener; [stop] frees the player.
 */
class DeviceInfoHelper(private val context: Context) {
    private val player = SoundPlayer(context)
    private var onSoundPlayed: ((String, Int) -> Boolean)? = null
    private var observedSoundId: Int? = null

    fun setOnSoundPlayedListener(listener: (String, Int) -> Boolean) {
        onSoundPlayed = listener
    }

    fun setSound(index: Int) {
        player.load()
        player.playSound(index)
        val name = SOUND_NAMES.getOrNull(index)?.let { context.getString(it) }.orEmpty()
        onSoundPlayed?.invoke(name, index)
    }

    fun stop() = player.release()

    /** Readies the player for the clicker sound that [soundSetting] holds. */
    fun observe(soundSetting: StateFlow<Int>) {
        player.load()
        observedSoundId = soundSetting.value
    }

    /** Whether a sound setting is observed since the last [clear]. */
    fun isVibrationEnabled(): Boolean = observedSoundId != null

    fun clear() {
        observedSoundId = null
    }

    private companion object {
        val SOUND_NAMES = listOf(
            ResourceIds2.sound_name_service_bell,
            ResourceIds2.sound_name_typewriter,
            ResourceIds2.sound_name_notifier,
            ResourceIds2.sound_name_simonsays,
            ResourceIds2.sound_name_two_short,
            ResourceIds2.sound_name_dogo,
        )
    }
}
