/*
 * Supplies trick video data by reading good-example tricks from the local DAO and fetching video
 * manifests from the API, either one at a time or in a batch. Each manifest is turned into a
 * `VimeoVideoModel` that holds stream and thumbnail URLs and an optional aspect ratio. Any failure
 * during a network call or its mapping is rethrown as a `VideoExceptions`.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.com.dogo_android.model.goodexamples.VimeoVideoModel
import app.dogo.com.dogo_android.repository.domain.GoodExamplesModel
import app.dogo.com.dogo_android.util.exceptions.VideoExceptions
import app.dogo.com.dogo_android.util.extensionfunction.toGoodExamplesModel
import app.dogo.externalmodel.model.requests.BatchVideoManifestsRequest
import app.dogo.externalmodel.model.responses.VideoManifestResponse
import retrofit2.HttpException
import java.io.IOException

class DogoVideoRepository(
    private val trickEntityDao: TrickEntityDao,
    private val apiClient: ApiService,
) : VimeoVideoRepository {

    override suspend fun getGoodVideoTricks(trickId: String): List<GoodExamplesModel> =
        trickEntityDao.getGoodExamples(trickId).map { it.toGoodExamplesModel() }

    override suspend fun fetchVimeoVideo(videoContentId: Long, imageWidth: Int, forceNetwork: Boolean): VimeoVideoModel =
        toVimeoVideoModel(fetchVideoManifest(videoContentId.toString()))

    override suspend fun fetchVideoManifestsBatch(videoIds: List<String>): Map<String, VimeoVideoModel> {
        // An empty id list returns at once, with no network call.
        if (videoIds.isEmpty()) return emptyMap()
        return try {
            // The result map keeps the API's manifest keys, so ids missing from the response are
            // missing from the map as well.
            apiClient.getVideoManifestsBatch(BatchVideoManifestsRequest(videoIds))
                .manifests
                .mapValues { toVimeoVideoModel(it.value) }
        } catch (e: Exception) {
            throw toVideoException(e)
        }
    }

    private suspend fun fetchVideoManifest(videoId: String): VideoManifestResponse {
        return try {
            apiClient.getVideoManifest(videoId)
        } catch (e: Exception) {
            throw toVideoException(e)
        }
    }

    // The third value is the width / height aspect ratio, or null when it cannot be computed.
    private fun toVimeoVideoModel(manifest: VideoManifestResponse): VimeoVideoModel =
        VimeoVideoModel(
            manifest.hlsUrl,
            manifest.thumbnailUrl,
            manifest
                .takeIf { it.width != null && it.height != null && it.height != 0 }
                ?.let { manifest.width!!.toDouble() / manifest.height!!.toDouble() },
        )

    /**
     * An HTTP failure keeps its status code and message, while other errors use -1 as the code;
     * for example, a 404 gives code 404, a timeout gives -1, and an existing `VideoExceptions`
     * passes through unchanged instead of being wrapped again.
     */
    private fun toVideoException(e: Throwable): VideoExceptions =
        when (e) {
            is HttpException -> VideoExceptions(e.code(), e.message())
            is IOException -> VideoExceptions(-1, e.message.orEmpty())
            is VideoExceptions -> e
            else -> VideoExceptions(-1, e.message.orEmpty())
        }
}
