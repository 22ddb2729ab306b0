/*
 * Turns a trick's step definition into the details shown for it, fetching video data where the
 * steps need it. getTrickDetailsItem chooses by step type. Image steps pass through unchanged. A
 * single video is fetched with getVideoSteps. Per-step videos are fetched together with
 * getVideoStepsBatch and matched back to their steps by id.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsItem
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.tricks.items.VimeoVideoSteps

class GetVideoStepsInteractor constructor(
    private val videoRepository: VideoRepository
) {
    suspend fun getTrickDetailsItem(trick: TrickItem): TrickDetailsItem? {
        return when (val steps = trick.trickSteps) {
            is TrickSteps.Image -> {
                TrickDetailsItem.ImageTrickDetails(steps.steps)
            }
            is TrickSteps.Video -> {
                val videoSteps = getVideoSteps(steps.videoId)
                TrickDetailsItem.VideoTrickDetails(videoSteps, steps.steps)
            }
            is TrickSteps.Localised -> {
                // Localised steps produce no details item, so callers must handle a null result.
                null
            }
            is TrickSteps.IndividualVideo -> {
                val videoIds = steps.steps.map { it.videoId }
                val trickDetailsSteps = getVideoStepsBatch(videoIds)
                // Steps whose video id is absent from the batch result are left out; for example,
                // steps with ids 1, 2 and 3, where only 1 and 3 come back, yield two steps.
                TrickDetailsItem.IndividualVideoTrickDetails(
                    steps.steps.mapNotNull { step ->
                        trickDetailsSteps[step.videoId]?.let { videoSteps ->
                            TrickDetailsItem.IndividualVideoTrickDetails.IndividualVideoStep(
                                step.description,
                                videoSteps.videoUrl
                            )
                        }
                    }

                )
            }
        }
    }

    suspend fun getVideoSteps(videoId: Long): VimeoVideoSteps {
        val vimeoModel = videoRepository.getVimeoVideo(videoId)

        return VimeoVideoSteps(vimeoModel.videoUrl, vimeoModel.imageUrl, vimeoModel.ratio)
    }

    suspend fun getVideoStepsBatch(videoIds: List<Long>): Map<Long, VimeoVideoSteps> {
        // The repository takes and returns string keys, so each Long id is converted again to find
        // its video.
        val videos = videoRepository.getVimeoVideos(videoIds.map { it.toString()})
            // Ids with no video are skipped; if an id repeats, toMap keeps the last pair, which
            // holds the same data.
            return videoIds.mapNotNull { id ->
                videos[id.toString()]?.let { vimeoVideoModel ->
                    id to VimeoVideoSteps(
                        videoUrl = vimeoVideoModel.videoUrl,
                        imageUrl = vimeoVideoModel.imageUrl,
                        ratio = vimeoVideoModel.ratio
                    )
                }
            }
                .toMap()
    }
}
