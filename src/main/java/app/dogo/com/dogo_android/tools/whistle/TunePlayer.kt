/*
 * Streams a continuous sine tone to an AudioTrack. startPlaying builds the track and launches a
 * coroutine that writes each buffer of an endless generated flow to it. stopPlaying cancels that
 * coroutine, whose finally block stops and releases the track. frequency and amplitude are read
 * while the tone plays, so changes apply without restarting.
 */
package app.dogo.com.dogo_android.tools.whistle

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlin.math.atan
import kotlin.math.sin

internal class TunePlayer(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) {

    private var job: Job? = null

    private val sampleRate = 44100 // Hertz

    var frequency: Double = 440.0 // Hertz
    var amplitude = 10000

    /**
     * One buffer is reused for every emission. This works because collection is sequential, so
     * each buffer is written to the track before the loop refills it.
     */
    private fun generatorFlow(bufferSize: Int): Flow<ShortArray> {
        return flow {
            val buffer = ShortArray(bufferSize)
            val fullCircle: Double = atan(1.0) * 8  // 2π radians
            var angle = 0.0

            while (currentCoroutineContext().isActive) {

                // The frequency is captured once per buffer, so a change takes effect at the next
                // buffer boundary.
                val frequency = frequency
                for (i in 0 until bufferSize) {
                    buffer[i] = (amplitude * sin(angle)).toInt().toShort()
                    // This is the phase step per sample: at 440 Hz it is 2π × 440 / 44100 ≈ 0.0627
                    // radians. The angle carries over between buffers so the wave stays
                    // continuous.
                    angle += fullCircle * frequency / sampleRate
                }
                emit(buffer)
            }
        }
    }

    fun startPlaying(playerScope: CoroutineScope) {
        val bufferSize = AudioTrack.getMinBufferSize(
            sampleRate,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )

        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        val watf = AudioFormat.Builder().setSampleRate(sampleRate)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .build()
        val player = AudioTrack(attrs,watf,bufferSize,AudioTrack.MODE_STREAM,AudioManager.AUDIO_SESSION_ID_GENERATE)
        stopPlaying()

        // ATOMIC start makes the body run even if the job is cancelled before it starts, so the
        // finally block still stops and releases the track.
        job = playerScope.launch(dispatcher, CoroutineStart.ATOMIC) {
            try {
                player.play()
                generatorFlow(bufferSize)
                    .onEach { buffer ->
                        player.write(buffer, 0, bufferSize)
                    }.collect()
            } finally {
                player.stop()
                player.release()
            }
        }
    }

    fun stopPlaying() {
        job?.cancel()
    }
}
