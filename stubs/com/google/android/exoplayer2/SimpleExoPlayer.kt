// Stand-in for ExoPlayer 2's player (com.google.android.exoplayer:exoplayer 2.11-era API, not served): hands on to the served media3 ExoPlayer.
package com.google.android.exoplayer2

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class SimpleExoPlayer internal constructor(context: Context) {
    internal val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Only a ProgressiveMediaSource is taken here, while ExoPlayer 2's prepare accepts any
     * MediaSource.
     */
    fun prepare(mediaSource: ProgressiveMediaSource) {
        player.setMediaSource(mediaSource.source)
        player.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun setRepeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    fun release() {
        player.release()
    }
}

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context): SimpleExoPlayer = SimpleExoPlayer(context)
}
