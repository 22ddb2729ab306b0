// Stand-in for ExoPlayer 2's data sources (exoplayer 2.11-era API, not served): hands on to media3's DefaultDataSource.
package com.google.android.exoplayer2.upstream

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource

class DefaultDataSourceFactory(context: Context, userAgent: String) {
    internal val factory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
}

object RawResourceDataSource {
    @JvmStatic
    fun buildRawResourceUri(rawResourceId: Int): Uri = androidx.media3.datasource.RawResourceDataSource.buildRawResourceUri(rawResourceId)
}
