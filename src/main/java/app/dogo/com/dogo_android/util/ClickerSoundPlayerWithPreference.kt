package app.dogo.com.dogo_android.util

import android.content.Context
import app.dogo.com.dogo_android.service.PreferenceService

/**
 * The clicker sound of a button, in the sound the user picked in the preferences. [play] readies
 * the player (the button calls it when attached), [playOnTap] clicks, [release] frees the player.
 */
class ClickerSoundPlayerWithPreference(
    context: Context,
    private val preferenceService: PreferenceService,
) {
    private val soundPlayer = SoundPlayer(context)

    fun play() = soundPlayer.load()

    fun playOnTap() = soundPlayer.playSound(preferenceService.getClickerSoundId())

    fun release() = soundPlayer.release()
}
