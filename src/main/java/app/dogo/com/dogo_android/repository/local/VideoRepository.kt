package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.model.goodexamples.VimeoVideoModel
import app.dogo.com.dogo_android.repository.domain.GoodExamplesModel
import app.dogo.com.dogo_android.service.RemoteConfigReader

/**
 * Public entry point for Vimeo video operations.
 *
 * The source is chosen by [RemoteConfigReader.isVimeoMigrationEnabled]:
 * - `false`: [VimeoVideoRepositoryImpl].
 * - `true`: [DogoVideoRepository].
 */
class VideoRepository(
    private val vimeoVideoRepository: VimeoVideoRepositoryImpl,
    private val dogoVideoRepository: DogoVideoRepository,
    private val remoteConfigService: RemoteConfigReader
) {

    /**
     * Batch lookup of videos by id.
     */
    suspend fun getVimeoVideos(videoIds: List<String>): Map<String, VimeoVideoModel> =
        selectVideoRepository().fetchVideoManifestsBatch(videoIds)

    /**
     * Resolves a single video by its content id.
     */
    suspend fun getVimeoVideo(
        videoContentId: Long,
        imageWidth: Int = 640,
        forceNetwork: Boolean = false
    ): VimeoVideoModel = selectVideoRepository().fetchVimeoVideo(videoContentId, imageWidth, forceNetwork)

    /**
     * Good examples follow the same migration flag as video lookups.
     */
    suspend fun getGoodExamples(trickId: String): List<GoodExamplesModel> =
        selectVideoRepository().getGoodVideoTricks(trickId)

    /**
     * The flag is read on every call, so a remote config change switches the source for later
     * calls without a new repository instance.
     */
    private fun selectVideoRepository(): VimeoVideoRepository =
        when (remoteConfigService.isVimeoMigrationEnabled()) {
            true -> dogoVideoRepository
            false -> vimeoVideoRepository
        }
}
