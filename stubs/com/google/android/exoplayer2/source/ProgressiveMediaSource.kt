// Stand-in for ExoPlayer 2's ProgressiveMediaSource (exoplayer 2.11-era API, not served): hands on to media3's ProgressiveMediaSource.
package com.google.android.exoplayer2.source

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class ProgressiveMediaSource private constructor(internal val source: MediaSource) {
    class Factory(private val dataSourceFactory: DefaultDataSourceFactory) {
        fun createMediaSource(uri: Uri): ProgressiveMediaSource = ProgressiveMediaSource(
            androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory.factory)
                .createMediaSource(MediaItem.fromUri(uri))
        )
    }
}
