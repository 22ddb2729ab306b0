/*
 * Loads a trick's good-example videos from the local DAO and resolves video ids into playback
 * models through the video API source. A fetch first asks for a cache-only response and falls back
 * to the network on a 504 cache miss. It runs under a retry helper that retries only errors with
 * status code -1. The callback-based getVideo call is wrapped as a suspend function, and the
 * returned Video is reduced to an HLS link, a thumbnail of the requested width and an aspect
 * ratio.
 */
package app.dogo.com.dogo_android.repository.local

import Ib.ApiResponse
import Ib.ConfigSource
import Ib.VideoRequestCallback
import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.com.dogo_android.model.goodexamples.VimeoVideoModel
import app.dogo.com.dogo_android.repository.domain.GoodExamplesModel
import app.dogo.com.dogo_android.util.exceptions.VideoExceptions
import app.dogo.com.dogo_android.util.extensionfunction.toGoodExamplesModel
import app.dogo.com.dogo_android.util.helpers.RetryRequestHelper
import com.vimeo.networking2.DownloadableVideoFile
import com.vimeo.networking2.Video
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VimeoVideoRepositoryImpl(
    private val trickEntityDao: TrickEntityDao,
    private val vimeo: ConfigSource
) : VimeoVideoRepository {

    override suspend fun getGoodVideoTricks(trickId: String): List<GoodExamplesModel> {
        return trickEntityDao.getGoodExamples(trickId).map { it.toGoodExamplesModel() }
    }

    override suspend fun fetchVimeoVideo(videoContentId: Long, imageWidth: Int, forceNetwork: Boolean): VimeoVideoModel {
        val retryContext = buildFetchRequest(videoContentId.toString())
        // forceNetwork is inverted into tryForceCache, so false means try the cache first; the
        // block may run again when the retry resolver returns SIMPLE.
        val video = RetryRequestHelper.execute(retryContext) {
            fetchVimeoVideoInternal(videoContentId, imageWidth, !forceNetwork)
        }
        return video.toVimeoVideoModel(imageWidth)
    }

    override suspend fun fetchVideoManifestsBatch(videoIds: List<String>): Map<String, VimeoVideoModel> {
        if (videoIds.isEmpty()) return emptyMap()

        val results = mutableMapOf<String, VimeoVideoModel>()
        for (id in videoIds) {
            // Ids are fetched one after another. An id that is not a number becomes 0 and requests
            // videos/0, and a duplicate id keeps only its last result.
            results[id] = fetchVimeoVideo(id.toLongOrNull() ?: 0L, 640, false)
        }

        return results
    }

    private suspend fun fetchVimeoVideoInternal(videoContentId: Long, imageWidth:Int, tryForceCache: Boolean, ): Video {
        val cacheControl = if (tryForceCache) CacheControl.Builder()
            .maxAge(4, TimeUnit.HOURS)
            .maxStale(4, TimeUnit.HOURS)
            .onlyIfCached()
            .build() else CacheControl.FORCE_NETWORK
        try {
            val video = vimeo.requestVideo(
                uri = "videos/$videoContentId",
                fieldFilter = "play,pictures,download",
                queryParams = null,
                cacheControl =  cacheControl,
            )
            return video;
        } catch (e: VideoExceptions) {

            // Cache miss on a cache-only request: retry from the network
            if (tryForceCache && e.httpStatusCode == 504)
                // This call passes false, so it uses FORCE_NETWORK and cannot recurse again.
                return fetchVimeoVideoInternal(videoContentId, imageWidth,false)

            throw e
        }
    }

    private fun Video.toVimeoVideoModel(imageWidth: Int): VimeoVideoModel {
        val link = play?.hls?.link
        // Only a picture size whose width exactly equals imageWidth counts; with no match, or with
        // no HLS link, the model gets an empty string.
        val imageLink = pictures?.sizes?.firstOrNull { it.width == imageWidth }?.link
        // Aspect ratio from the first download file that has both dimensions
        val aspectRatio = download?.firstOrNull { it.width != null && it.height != null }?.aspectRatio()
        return VimeoVideoModel(link ?: "", imageLink ?: "", aspectRatio)
    }

    companion object {
        private fun buildFetchRequest(videoId: String): RetryRequestHelper.RetryContext =
            RetryRequestHelper.RetryContext(operationName = "fetchVimeoVideo", customData = mapOf("videoId" to videoId), exceptionStrategyResolver = { exception ->
                retryPolicyFor(exception)
            })

        private fun retryPolicyFor(exception: Throwable): RetryRequestHelper.RetryStrategy = when (exception) {
            is VideoExceptions -> {
                // A 504 from a cache-only request is retried inside fetchVimeoVideoInternal
                // instead; other codes, including a 504 from a network request, are not retried.
                when (exception.httpStatusCode) {
                    -1 -> RetryRequestHelper.RetryStrategy.SIMPLE
                    else -> RetryRequestHelper.RetryStrategy.NO_RETRY
                }
            }

            else -> RetryRequestHelper.RetryStrategy.NO_RETRY
        }
    }
}

/**
 * For a 1920 by 1080 file this gives 1920.0 / 1080.0, about 1.78; a missing dimension yields null.
 */
private fun DownloadableVideoFile.aspectRatio(): Double? {
        val width = width ?: return null
        val height = height ?: return null
        return width.toDouble() / height.toDouble()
    }



/**
 * Turns the callback API into a suspend call: success resumes with the Video, and any error
 * resumes with a VideoExceptions built from that error.
 */
private suspend fun ConfigSource.requestVideo(
    uri: String,
    fieldFilter: String,
    queryParams: Map<String, String>?,
    cacheControl: CacheControl
): Video = suspendCancellableCoroutine { cont ->
    getVideo(uri, fieldFilter, queryParams, cacheControl, object : VideoRequestCallback<Video> {
        override fun onSuccess(response: ApiResponse.Success<Video>) {
            cont.resume(response.value)
        }

        override fun onError(error: ApiResponse.Error) {
            cont.resumeWithException(VideoExceptions(error))
        }
    })
}
