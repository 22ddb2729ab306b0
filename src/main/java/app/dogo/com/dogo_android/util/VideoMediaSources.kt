package app.dogo.com.dogo_android.util

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import app.dogo.com.dogo_android.feature.video.VideoCacheType
import app.dogo.com.dogo_android.repository.local.CacheControlInterceptor
import app.dogo.com.dogo_android.service.App
import okhttp3.OkHttpClient

/**
 * Utility for creating MediaSource instances with optional disk caching.
 *
 * This singleton provides factory methods to create HLS media sources for video playback,
 * with configurable caching strategies for different content types (articles vs trick steps).
 *
 * Cache strategy:
 * - TRICK (training steps): Larger cache (100 MB) with separate directory from articles
 * - ARTICLE: Medium cache (50 MB)
 * - NONE: Direct streaming without caching
 *
 */
@OptIn(UnstableApi::class)
internal object VideoMediaSources {

    /**
     * Read when the object is first used, so that must happen after App.app is set.
     */
    private val appContext: Context = App.app

    /**
     * Shared OkHttpClient used for all video HTTP requests, backed by [CacheControlInterceptor].
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(CacheControlInterceptor())
        .build()

    /**
     * One database provider backs both caches; their directories differ, so each SimpleCache keeps
     * its own lock.
     */
    private val databaseProvider = StandaloneDatabaseProvider(appContext)
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, evicted least recently used; files are still split at
     * the 20 MB default.
     */
    private val trickCache = VideoCacheFactory(appContext, databaseProvider, "trick_step_videos", 100 * 1024 * 1024L)
    private val articleCache = VideoCacheFactory(appContext, databaseProvider, "paged_article_videos", 50 * 1024 * 1024L)

    /**
     * Start and end are microseconds, so clipping from 2 s to 5 s passes 2,000,000 and 5,000,000.
     */
    fun createClippedSource(url: String, startTimeUs: Long, endTimeUs: Long, cacheType: VideoCacheType): MediaSource {
        val source = createSource(url, cacheType)
        return ClippingMediaSource(source, startTimeUs, endTimeUs)
    }

    fun createSource(url: String, cacheType: VideoCacheType): MediaSource {
        val factory = when (cacheType) {
            VideoCacheType.TRICK -> trickCache
            VideoCacheType.ARTICLE -> articleCache
            // Builds a fresh uncached factory on every call; nothing is written to disk.
            VideoCacheType.NONE -> DefaultDataSource.Factory(appContext, createHttpDataSourceFactory(appContext))
        }
        return HlsMediaSource.Factory(factory).createMediaSource(
            MediaItem.fromUri(url))
    }

    /**
     * The key is built with the same factory the caches use, so it matches stored entries; both
     * caches are cleared because the resource may sit in either.
     */
    fun invalidate(dataSpec: DataSpec) {
        val key = VideoCacheFactory.evictor.buildCacheKey(dataSpec)
        trickCache.removeFromCache(key)
        articleCache.removeFromCache(key)
    }

    /**
     * OkHttp-based HTTP data source factory using the shared client and the app's user agent.
     */
    fun createHttpDataSourceFactory(context: Context): OkHttpDataSource.Factory =
        OkHttpDataSource.Factory(httpClient).setUserAgent(Util.getUserAgent(context, "Dogo"))

    /**
     * Creates a renderers factory with decoder fallback enabled.
     */
    fun createRenderersFactory(context: Context): DefaultRenderersFactory =
        DefaultRenderersFactory(context).setEnableDecoderFallback(true)
}
