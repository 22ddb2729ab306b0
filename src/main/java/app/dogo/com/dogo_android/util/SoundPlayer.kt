package app.dogo.com.dogo_android.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the clicker's short click on the media stream. [load] prepares the tone generator,
 * [release] frees it; a play before load or after release is silent.
 */
class SoundPlayer(private val context: Context) {
    private var generator: ToneGenerator? = null

    fun load() {
        if (generator == null) {
            generator = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME) }.getOrNull()
        }
    }

    fun play(context: Context) {
        generator?.startTone(ToneGenerator.TONE_PROP_BEEP, CLICK_DURATION_MS)
    }

    fun release() {
        generator?.release()
        generator = null
    }

    private companion object {
        const val CLICK_DURATION_MS = 40
    }
}
