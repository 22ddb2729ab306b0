/*
 * Resolves a trick's good-example videos by reading the stored example entries, fetching their
 * video data in one batch, and pairing each entry with its video URL and image.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.domain.GoodTrickExample
import app.dogo.com.dogo_android.repository.local.VideoRepository

class GetTrickVideoGoodExamplesInteractor constructor(
    private val videoRepository: VideoRepository
) {
    suspend fun getTrickVideos(trickId: String): List<GoodTrickExample> {
        val videoIds = videoRepository.getGoodExamples(trickId)

        // When there are no entries, the batch fetch is skipped and an empty list is returned.
        if (videoIds.isNotEmpty()) {
            val ids = videoIds.map { it.contentId.toString() }
            val vimeoVideos = videoRepository.getVimeoVideos(ids)
            // Entries whose content id is missing from the fetched map are dropped, so the result
            // can be shorter than videoIds.
            val goodExamples = videoIds.mapNotNull { vimeoModel ->
                vimeoVideos[vimeoModel.contentId.toString()]?.let { video ->
                    GoodTrickExample(vimeoModel.contentId, vimeoModel.dogName, video.videoUrl, video.imageUrl)
                }
            }
            return goodExamples
        }
        return listOf()
    }
}
