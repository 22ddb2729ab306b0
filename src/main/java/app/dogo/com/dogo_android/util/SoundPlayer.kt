package app.dogo.com.dogo_android.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import app.dogo.com.dogo_android.service.App

/**
 * Plays the clicker's click on the media stream, in the sound the user picked (one short tone per
 * sound of the picker's list). [load] prepares the tone generator, [release] frees it; a play
 * before load or after release is silent.
 */
class SoundPlayer(private val context: Context) {
    private var generator: ToneGenerator? = null

    fun load() {
        if (generator == null) {
            generator = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME) }.getOrNull()
        }
    }

    /** Plays the stored clicker sound. */
    fun play(context: Context) {
        playSound(App.languageSettings.getClickerSoundId())
    }

    /** Plays the sound at [index] of the picker's list; an unknown index plays the first. */
    fun playSound(index: Int) {
        generator?.startTone(TONES.getOrElse(index) { TONES[0] }, CLICK_DURATION_MS)
    }

    fun release() {
        generator?.release()
        generator = null
    }

    private companion object {
        const val CLICK_DURATION_MS = 40

        // In the order of the picker's sounds: service bell, typewriter, notifier, simon says,
        // two short, dogo.
        val TONES = listOf(
            ToneGenerator.TONE_PROP_BEEP,
            ToneGenerator.TONE_PROP_ACK,
            ToneGenerator.TONE_PROP_PROMPT,
            ToneGenerator.TONE_CDMA_PIP,
            ToneGenerator.TONE_PROP_BEEP2,
            ToneGenerator.TONE_SUP_PIP,
        )
    }
}
