/*
 * Builds media3 data sources that read video through a disk cache. Each CacheDataSource serves
 * cached bytes through FileDataSource and fetches misses through the OkHttp-backed upstream
 * factory. It writes the fetched bytes into this instance's SimpleCache through CacheDataSink.
 * Keys come from the companion's CacheKeyFactory, so VideoMediaSources.invalidate can compute the
 * same key and drop the entry through removeFromCache.
 */
package app.dogo.com.dogo_android.util

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import java.io.File

/**
 * Cache-enabled DataSource.Factory for HLS video playback.
 *
 * This factory handles:
 * - Disk caching for repeat views
 * - Upstream fetching for new content
 */
@OptIn(UnstableApi::class)
internal class VideoCacheFactory(
    context: Context,
    dbProvider: DatabaseProvider,
    cacheDirName: String,
    maxCacheSize: Long = DEFAULT_MAX_CACHE_SIZE,
    private val maxFileSize: Long = DEFAULT_MAX_FILE_SIZE
) : DataSource.Factory {

    private val upstreamFactory: DefaultDataSource.Factory =
        DefaultDataSource.Factory(
            context,
            VideoMediaSources.createHttpDataSourceFactory(context)
                .setTransferListener(DefaultBandwidthMeter.Builder(context).build())
        )

    /**
     * Lives under the app cache directory, and the LRU evictor drops the least recently used data
     * once the total passes maxCacheSize. SimpleCache locks its folder, so each cacheDirName may
     * back only one instance at a time.
     */
    private val cache: SimpleCache = SimpleCache(
        File(context.cacheDir, cacheDirName),
        LeastRecentlyUsedCacheEvictor(maxCacheSize),
        dbProvider
    )

    /**
     * FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the same cached range.
     * FLAG_IGNORE_CACHE_ON_ERROR switches to upstream for the rest of the read if the cache fails.
     */
    override fun createDataSource(): DataSource = CacheDataSource(
        cache,
        upstreamFactory.createDataSource(),
        FileDataSource(),
        CacheDataSink(cache, maxFileSize),
        CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
        null
    ) { dataSpec -> evictor.buildCacheKey(dataSpec) }

    fun removeFromCache(key: String) {
        cache.removeResource(key)
    }

    companion object {
        private const val DEFAULT_MAX_CACHE_SIZE = 200L * 1024 * 1024 // 200 MB
        /**
         * CacheDataSink splits written data into cache files of at most this size, so a 50 MB
         * stream is stored as 20, 20 and 10 MB fragments.
         */
        private const val DEFAULT_MAX_FILE_SIZE = 20L * 1024 * 1024 // 20 MB per file

        /** Cache key factory shared by all video caches. */
        val evictor: CacheKeyFactory = CacheKeyFactory.DEFAULT
    }
}
