/*
 * Loads Vimeo data for one video id and reports a missing video as a single VideoDoesNotExist
 * exception.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.model.goodexamples.VimeoVideoModel
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.util.exceptions.VideoExceptions
import app.dogo.com.dogo_android.util.exceptions.VimeoExceptions

class GetTrickVideoInteractor constructor(
    private val videoRepository: VideoRepository
) {
    companion object {}

    suspend fun getVimeoData(videoId: Long?): VimeoVideoModel {
        // A null or 0 id is rejected before any repository call.
        if (videoId == null || videoId == 0L) {
            throw VimeoExceptions.VideoDoesNotExist()
        }

        try {
            return videoRepository.getVimeoVideo(videoId)
        } catch (exception: Exception) {
            // Every failure passes through mapException, so callers see either VideoDoesNotExist
            // or a plain Exception wrapping the original cause.
            throw exception.mapException()
        }
    }

    private fun Throwable.mapException(): Exception {
        return when {
            // Only a VideoExceptions with status 404 becomes VideoDoesNotExist; a 500, for
            // example, is wrapped as Exception(this).
            this is VideoExceptions && httpStatusCode == 404 -> VimeoExceptions.VideoDoesNotExist()
            else -> Exception(this)
        }
    }
}
